package com.zalneno.gzoncloud.data.model.orm;

import io.requery.d.a_2;
import io.requery.d.b_2;
import io.requery.d.t;
import io.requery.d.u;
import io.requery.e.aa;
import io.requery.e.i;
import io.requery.e.p;
import io.requery.e.y;
import io.requery.k.a.d;
import io.requery.x;

/**
 * Every getter and setter goes through $proxy. The inherited fields are touched only by the
 * accessors built in the static block below.
 */
public class MyAppsEntity extends MyApps implements x {

    public static final io.requery.d.p<MyAppsEntity, Integer> KID;

    public static final io.requery.d.p<MyAppsEntity, String> SINGLE_APP_CONTENT;

    public static final io.requery.d.p<MyAppsEntity, String> APP_GROUP_ID;

    public static final io.requery.d.p<MyAppsEntity, String> APPID;

    public static final io.requery.d.p<MyAppsEntity, String> UPDATE_TIME;

    public static final t<MyAppsEntity> $TYPE;

    static {
        // KID passes true to e, b and d, while PAGE_ID and SECRET_ID pass true only to e. The
        // attribute is typed Integer over an int field, so its accessor offers boxed get/set and
        // primitive getInt/setInt paths to the same field.
        KID = new b_2<MyAppsEntity, Integer>("kid", int.class)
                .b(new p<MyAppsEntity>() {
                    @Override
                    public Integer get(MyAppsEntity myApps) {
                        return myApps.kid;
                    }

                    @Override
                    public void set(MyAppsEntity myApps, Integer kid) {
                        // Assigning the Integer unboxes it, so a null argument throws
                        // NullPointerException.
                        myApps.kid = kid;
                    }

                    @Override
                    public int getInt(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.kid;
                    }

                    @Override
                    public void setInt(MyAppsEntity myAppsEntity, int kid) {
                        myAppsEntity.kid = kid;
                    }
                }).d("kid").c(new y<MyAppsEntity, aa>() {
                    // The state slot is reachable only through this accessor; no entity method
                    // reads $kid_state itself.
                    @Override
                    public aa get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$kid_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, aa value) {
                        myAppsEntity.$kid_state = value;
                    }
                }).e(true).b(true).d(true).f(false).g(false).h(false).K();


        // String attributes pass true to g and false to b and d, unlike KID. The name is passed
        // both to the constructor and to d(), so both must change together with the field.
        SINGLE_APP_CONTENT = new b_2<MyAppsEntity, String>("singleAppContent", String.class)
                .b(new y<MyAppsEntity, String>() {
                    @Override
                    public String get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.singleAppContent;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, String value) {
                        myAppsEntity.singleAppContent = value;
                    }
                }).d("singleAppContent").c(new y<MyAppsEntity, aa>() {
                    @Override
                    public aa get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$singleAppContent_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, aa value) {
                        myAppsEntity.$singleAppContent_state = value;
                    }
                }).b(false).d(false).f(false).g(true).h(false).K();


        APP_GROUP_ID = new b_2<MyAppsEntity, String>("appGroupId", String.class)
                .b(new y<MyAppsEntity, String>() {
                    @Override
                    public String get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.appGroupId;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, String value) {
                        myAppsEntity.appGroupId = value;
                    }
                }).d("appGroupId").c(new y<MyAppsEntity, aa>() {
                    @Override
                    public aa get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$appGroupId_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, aa value) {
                        myAppsEntity.$appGroupId_state = value;
                    }
                }).b(false).d(false).f(false).g(true).h(false).K();


        APPID = new b_2<MyAppsEntity, String>("appid", String.class)
                .b(new y<MyAppsEntity, String>() {
                    @Override
                    public String get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.appid;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, String value) {
                        myAppsEntity.appid = value;
                    }
                }).d("appid").c(new y<MyAppsEntity, aa>() {
                    @Override
                    public aa get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$appid_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, aa value) {
                        myAppsEntity.$appid_state = value;
                    }
                }).b(false).d(false).f(false).g(true).h(false).K();


        UPDATE_TIME = new b_2<MyAppsEntity, String>("updateTime", String.class)
                .b(new y<MyAppsEntity, String>() {
                    @Override
                    public String get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.updateTime;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, String value) {
                        myAppsEntity.updateTime = value;
                    }
                }).d("updateTime").c(new y<MyAppsEntity, aa>() {
                    @Override
                    public aa get(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$updateTime_state;
                    }

                    @Override
                    public void set(MyAppsEntity myAppsEntity, aa value) {
                        myAppsEntity.$updateTime_state = value;
                    }
                }).b(false).d(false).f(false).g(true).h(false).K();


        // $TYPE must be built last because it reads every attribute constant assigned above. The
        // factory returns a fresh entity on each call, and the function returns that instance's
        // own proxy. Attributes are registered in an order that differs from the field
        // declarations.
        $TYPE = new u<MyAppsEntity>(MyAppsEntity.class, "MyApps")
                .a(MyApps.class).a(true).b(false).c(false)
                .d(false).e(false).a(new d<MyAppsEntity>() {
                    @Override
                    public MyAppsEntity get() {
                        return new MyAppsEntity();
                    }
                }).a(new io.requery.k.a.b_2<MyAppsEntity, i<MyAppsEntity>>() {
                    @Override
                    public i<MyAppsEntity> apply(MyAppsEntity myAppsEntity) {
                        return myAppsEntity.$proxy;
                    }
                }).a((a_2) SINGLE_APP_CONTENT).a((a_2) APPID).a((a_2) KID)
                .a((a_2) APP_GROUP_ID).a((a_2) UPDATE_TIME).t();
    }

    /**
     * $TYPE is assigned during class initialisation, which Java finishes before any constructor
     * runs, so each new proxy gets a non-null type. transient keeps the proxy out of Java
     * serialization.
     */
    private final transient i<MyAppsEntity> $proxy = new i<>(
            this, $TYPE);
    private aa $kid_state;
    private aa $singleAppContent_state;
    private aa $appGroupId_state;
    private aa $appid_state;
    private aa $updateTime_state;

    /**
     * There is no setKid, so kid cannot be assigned through the entity's public API. intValue()
     * throws NullPointerException if the proxy yields null.
     */
    public int getKid() {
        return $proxy.a(KID).intValue();
    }

    public String getSingleAppContent() {
        return $proxy.a(SINGLE_APP_CONTENT);
    }

    /**
     * Setters write through the proxy rather than assigning the inherited field directly.
     */
    public void setSingleAppContent(String singleAppContent) {
        $proxy.a(SINGLE_APP_CONTENT, singleAppContent);
    }

    public String getAppGroupId() {
        return $proxy.a(APP_GROUP_ID);
    }

    public void setAppGroupId(String appGroupId) {
        $proxy.a(APP_GROUP_ID, appGroupId);
    }

    public String getAppid() {
        return $proxy.a(APPID);
    }

    public void setAppid(String appid) {
        $proxy.a(APPID, appid);
    }

    public String getUpdateTime() {
        return $proxy.a(UPDATE_TIME);
    }

    public void setUpdateTime(String updateTime) {
        $proxy.a(UPDATE_TIME, updateTime);
    }

    /**
     * Equality depends entirely on the proxies: two entities are equal only when their proxies are
     * equal. hashCode and toString delegate to the same proxy, so equals and hashCode stay
     * consistent.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof MyAppsEntity &&
                ((MyAppsEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
