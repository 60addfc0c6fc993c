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
 * Same shape as PageEntity: all access goes through $proxy.
 */
public class SecretAppsEntity extends SecretApps implements x {

    public static final io.requery.d.p<SecretAppsEntity, Integer> SECRET_ID;

    public static final io.requery.d.p<SecretAppsEntity, String> SECRET_APP_CONTENT;

    public static final t<SecretAppsEntity> $TYPE;

    static {
        // SECRET_ID passes true only to e and is typed Integer over an int field.
        SECRET_ID = new b_2<SecretAppsEntity, Integer>("secretId", int.class)
                .b(new p<SecretAppsEntity>() {
                    @Override
                    public Integer get(SecretAppsEntity page) {
                        return page.secretId;
                    }

                    @Override
                    public void set(SecretAppsEntity page, Integer secretId) {
                        // Unboxing a null Integer here throws NullPointerException.
                        page.secretId = secretId;
                    }

                    @Override
                    public int getInt(SecretAppsEntity page) {
                        return page.secretId;
                    }

                    @Override
                    public void setInt(SecretAppsEntity page, int secretId) {
                        page.secretId = secretId;
                    }
                }).d("secretId").c(new y<SecretAppsEntity, aa>() {
                    @Override
                    public aa get(SecretAppsEntity page) {
                        return page.$secretId_state;
                    }

                    @Override
                    public void set(SecretAppsEntity page, aa value) {
                        page.$secretId_state = value;
                    }
                }).e(true).b(false).d(false).f(false).g(false).h(false).K();


        // The name given to the constructor and to d() must stay equal.
        SECRET_APP_CONTENT = new b_2<SecretAppsEntity, String>("secretAppContent", String.class)
                .b(new y<SecretAppsEntity, String>() {
                    @Override
                    public String get(SecretAppsEntity page) {
                        return page.secretAppContent;
                    }

                    @Override
                    public void set(SecretAppsEntity page, String secretAppContent) {
                        page.secretAppContent = secretAppContent;
                    }
                }).d("secretAppContent").c(new y<SecretAppsEntity, aa>() {
                    @Override
                    public aa get(SecretAppsEntity page) {
                        return page.$secretAppContent_state;
                    }

                    @Override
                    public void set(SecretAppsEntity page, aa value) {
                        page.$secretAppContent_state = value;
                    }
                }).b(false).d(false).f(false).g(true).h(false).K();


        // Built last because it reads both attribute constants.
        $TYPE = new u<SecretAppsEntity>(SecretAppsEntity.class, "SecretApps")
                .a(SecretApps.class).a(true).b(false).c(false)
                .d(false).e(false).a(new d<SecretAppsEntity>() {
                    @Override
                    public SecretAppsEntity get() {
                        return new SecretAppsEntity();
                    }
                }).a(new io.requery.k.a.b_2<SecretAppsEntity, i<SecretAppsEntity>>() {
                    @Override
                    public i<SecretAppsEntity> apply(SecretAppsEntity page) {
                        return page.$proxy;
                    }
                }).a((a_2) SECRET_ID).a((a_2) SECRET_APP_CONTENT).t();
    }

    /**
     * $TYPE is set before any constructor runs. transient keeps the proxy out of Java
     * serialization.
     */
    private final transient i<SecretAppsEntity> $proxy = new i<>(this, $TYPE);
    private aa $secretId_state;
    private aa $secretAppContent_state;

    /**
     * intValue() throws NullPointerException if the proxy yields null.
     */
    public int getSecretId() {
        return $proxy.a(SECRET_ID).intValue();
    }

    public void setSecretId(int secretId) {
        $proxy.a(SECRET_ID, secretId);
    }

    public String getSecretAppContent() {
        return $proxy.a(SECRET_APP_CONTENT);
    }

    public void setSecretAppContent(String secretAppContent) {
        $proxy.a(SECRET_APP_CONTENT, secretAppContent);
    }

    /**
     * Equality, hashCode and toString all delegate to the proxy.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SecretAppsEntity &&
                ((SecretAppsEntity) obj).$proxy.equals($proxy);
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
