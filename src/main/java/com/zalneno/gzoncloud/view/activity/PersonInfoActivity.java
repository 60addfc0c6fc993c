/*
 * Shows the signed-in user's profile from UserSession and lets the user change the avatar,
 * nickname, gender, marriage status, birthday and a province/city/county region, then sends the
 * changes through ProfilePresenter. Edits are held in string code fields: saveProfile checks the
 * nickname and either submits at once or starts an avatar upload, submitProfile builds the JSON
 * body, and closePage copies the accepted values into UserSession, the local database and push
 * topic subscriptions. Region names and codes live in lists and maps shared with AppConstants. The
 * three wheels of a bottom sheet read these collections, and loadCachedArea and showAreas refresh
 * them from the database and the server.
 */
package com.zalneno.gzoncloud.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.Pair;
import com.zalneno.gzoncloud.data.model.area.Areas;
import com.zalneno.gzoncloud.data.model.area.City;
import com.zalneno.gzoncloud.data.model.area.Province;
import com.zalneno.gzoncloud.data.model.area.Region;
import com.zalneno.gzoncloud.data.model.orm.AccountEntity;
import com.zalneno.gzoncloud.data.model.orm.AreaEntity;
import com.zalneno.gzoncloud.presenter.account.ProfilePresenter;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.zalneno.gzoncloud.view.activity.account.PresonInfoNameActivity;
import com.zalneno.gzoncloud.view.activity.account.AreaView;
import com.zalneno.gzoncloud.view.component.WheelView;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * setAccountView hands this activity to the presenter as its view, so the overridden view methods
 * (submitProfile, showAreas, closePage, showMessage, hideProgress and the toast methods) are the
 * entry points it can call back; onDateSet receives the birthday picker's result.
 */
public class PersonInfoActivity extends BaseActivity
        implements AreaView, DatePickerDialog.OnDateSetListener {
    /**
     * The nickname editor uses the literal request code 101, so this value must stay different
     * from 101 for onActivityResult's switch to tell the two results apart.
     */
    private static final int REQUEST_IMAGE_SELECT = 0;
    /**
     * Set by loadCachedArea when the area row exists; showAreas inserts a new row while this is
     * null and updates the row once it is set.
     */
    AreaEntity savedArea;
    /**
     * Set to this in onCreate, before any method that uses it for toasts, Glide, dialogs or push
     * calls runs.
     */
    Context context;
    private Menu menu;
    /**
     * Found in the sheet layout by initRegionPicker, so they exist only after that call, which
     * onCreate makes last.
     */
    private WheelView provinceWheel, cityWheel, countyWheel;
    @BindView(R.id.account_image_ataver)
    CircleImageView accountImageAtaver;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.linear_account_ataver)
    RelativeLayout linearAccountAtaver;
    @BindView(R.id.gender_value)
    TextView genderTextView;
    @BindView(R.id.nimane_value)
    TextView nicknameTextView;
    @BindView(R.id.marray_value)
    TextView marriageTextView;
    @BindView(R.id.birthday_value)
    TextView birthdayTextView;
    @BindView(R.id.region_value)
    TextView regionTextView;
    @BindView(R.id.linear_account_gender)
    RelativeLayout linearAccountGender;
    @BindView(R.id.linear_account_niname)
    RelativeLayout linearAccountNiname;
    @BindView(R.id.linear_account_marry)
    RelativeLayout linearAccountMarry;
    @BindView(R.id.linear_account_birthday)
    RelativeLayout linearAccountBirthday;
    @BindView(R.id.linear_account_region)
    RelativeLayout linearAccountRegion;
    MaterialDialog.Builder dialogBuilder;
    /**
     * Built once in initRegionPicker and shown again on each showRegionPicker call.
     */
    BottomSheetDialog regionSheet;
    MaterialDialog progressDialog;
    /**
     * These fields hold references to the AppConstants collections, not copies, so storeAreas's
     * clear() and add() change the shared collections. The name maps go from province name to its
     * city names and from city name to its county names, and each Pair list holds code (key) and
     * name (value) in the same order as its name list, which is why a wheel index also picks the
     * matching code.
     */
    ArrayList<String> provinceNames = AppConstants.districtNames;
    Map<String, ArrayList<String>> cityNamesByProvince = AppConstants.cityNamesByProvince;
    Map<String, ArrayList<String>> countyNamesByCity = AppConstants.countyNamesByCity;
    List<Pair> provinces = AppConstants.provinces;
    Map<String, ArrayList<Pair>> cityPairsByProvince = AppConstants.cityPairsByProvince;
    Map<String, ArrayList<Pair>> countyPairsByCity = AppConstants.countyPairsByCity;
    //临时保存
    protected String selectedProvince = AppConstants.selectedProvince, selectedCity = AppConstants.selectedCity, selectedCounty = AppConstants.selectedCounty;
    /**
     * An empty string means no choice, and submitProfile then leaves that field out of the body;
     * saveAccount still writes these three codes to the session even when they are empty.
     */
    String areaCode = "", provinceCode = "", cityCode = "";
    // The codes when the region picker opened, which cancel puts back.
    String[] shownCodes;
    /**
     * All start empty. nickname is re-read from its label by saveProfile, avatarPath is the local
     * file picked for upload, and avatarUrl is the server URL (the session avatar or the one
     * passed to submitProfile).
     */
    String marriageCode = "", genderCode = "", nickname = "", birthday = "", avatarUrl = "", avatarPath = "";
    /**
     * Filled once by initGenderMarriageOptions; the dialogs map a tapped index straight back into
     * these lists.
     */
    List<Pair> genderOptions = new ArrayList<>();
    List<Pair> marriageOptions = new ArrayList<>();
    /**
     * Sent to presenter.loadAreas; it stays "" until a cached row with a time is read or showAreas
     * stores a new one.
     */
    String lastUpdateTime = "";
    //用户数据存储
    ReactiveEntityStore<Persistable> dataStore;
    ProfilePresenter presenter;

    /**
     * Order matters here: ButterKnife.bind must come before setupToolbar and fillUserInfo touch
     * bound views, initPresenter sets dataStore before anything uses it, and the wheels only exist
     * after initRegionPicker, which the region row's click needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        context = this;
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        initImageSelector();
        initPresenter();
        initGenderMarriageOptions();
        fillUserInfo();
        initRegionPicker();
    }

    private void initImageSelector() {
        // Registers Glide as the image selector's global loader; onCreate runs this before any
        // avatar pick calls toListActivity.
        ISNav.getInstance().init(new ImageLoader() {

            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                //用Glide加载图片
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    private void initGenderMarriageOptions() {
        // Keys are the codes sent as "gender" or "marriage" and values are the labels; list order
        // is the dialog order. Both lists end with the same "SECRET" key.
        Pair man = new Pair("MAN", "男");
        Pair woman = new Pair("WOMAN", "女");
        Pair secret = new Pair("SECRET", "保密");
        genderOptions.add(man);
        genderOptions.add(woman);
        genderOptions.add(secret);
        Pair married = new Pair("MARRIED", "已婚");
        Pair single = new Pair("SINGLE", "未婚");
        Pair divorced = new Pair("DIVORCED", "离异");
        Pair otherSecret = new Pair("SECRET", "保密");
        marriageOptions.add(married);
        marriageOptions.add(single);
        marriageOptions.add(divorced);
        marriageOptions.add(otherSecret);

    }

    private void initPresenter() {
        // The null check keeps one presenter with this activity as its view if this method runs
        // again.
        dataStore = AndroidApplication.getInstance().getDataStore();
        if (presenter == null) {
            presenter = new ProfilePresenter();
            presenter.setAccountView(this);
        }
    }

    //已有信息填充
    private void fillUserInfo() {
        // Each session field is copied to its label and to the matching code field only when
        // non-empty, so an unset field keeps the layout's text and an empty code that
        // submitProfile skips. Gender and marriage codes are turned into labels through the
        // CommonUtils maps.
        if (UserSession.nickname != null && !UserSession.nickname.isEmpty()) {
            nicknameTextView.setText(UserSession.nickname);
        }
        if (UserSession.marriage != null && !UserSession.marriage.isEmpty()) {
            String marriageValue = CommonUtils.getMaritalStatusMap().get(UserSession.marriage);
            marriageTextView.setText(marriageValue);
            this.marriageCode = UserSession.marriage;
        }
        if (UserSession.gender != null && !UserSession.gender.isEmpty()) {
            String genderValue = CommonUtils.getGenderMap().get(UserSession.gender);
            genderTextView.setText(genderValue);
            this.genderCode = UserSession.gender;
        }
        if (UserSession.birthday != null && !UserSession.birthday.isEmpty()) {
            birthdayTextView.setText(UserSession.birthday);
            this.birthday = UserSession.birthday;
        }
        if (UserSession.avatar != null && !UserSession.avatar.isEmpty()) {
            this.avatarUrl = UserSession.avatar;
            // Skipping both the disk and memory cache makes each load fetch the URL again instead
            // of showing a cached picture.
            Glide.with(context).load(avatarUrl)
                    .placeholder(R.mipmap.account_image_ataver)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(accountImageAtaver);
        }
        // showEmpty re-reads the shared AppConstants collections before showSavedRegion matches
        // the stored codes against them.
        showEmpty();
        showSavedRegion();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Save runs saveProfile and the toolbar's up arrow finishes without saving; super's result
        // is returned in every case.
        switch (item.getItemId()) {
            case R.id.action_person_save:
                saveProfile();
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 校验昵称后保存资料，选了新头像时先上传头像
     */
    void saveProfile() {
        // The trimmed nickname must be 1 to 20 characters: "  Tom  " becomes "Tom" (3) and passes,
        // while 21 characters shows the length tip and sends nothing. With no new avatar the
        // profile is submitted at once with "" so no avatar property is added.
        nickname = nicknameTextView.getText().toString().trim();
        if (nickname.isEmpty()) {
            StyleableToast.makeText(context, getString(R.string.tip_nicknamenull), R.style.allStyles).show();
        } else if (nickname.length() > 20) {
            StyleableToast.makeText(context, getString(R.string.tip_nicknamelength), R.style.allStyles).show();
        } else if (avatarPath == null || avatarPath.isEmpty()) {
            //没有必要再上传图片
            submitProfile("");
        } else {
            // The progress dialog shown here stays up until hideProgress dismisses it.
            showMessage(context.getString(R.string.tip_avatar_select));
            presenter.uploadVideo(context, UserSession.token, "avatar", avatarPath);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds action_person_save, which onOptionsItemSelected routes to
        // saveProfile.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_account_person, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public Toolbar setupToolbar(CharSequence title) {
        // The title goes into the custom toolbar TextView and the action bar's own title is hidden
        // so it is not drawn twice; the up arrow enabled here arrives as android.R.id.home.
        this.title.setText(title);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        return toolbar;
    }

    @OnClick({R.id.linear_account_ataver, R.id.linear_account_niname, R.id.linear_account_region,
            R.id.linear_account_gender, R.id.linear_account_birthday, R.id.linear_account_marry})
    public void onClick(View view) {

        // Each bound row opens its own editor; only the six ids listed in @OnClick reach this
        // switch.
        switch (view.getId()) {
            case R.id.linear_account_ataver:
                pickAvatar();
                break;
            case R.id.linear_account_birthday:
                showBirthdayPicker();
                break;
            case R.id.linear_account_gender:
                showGenderDialog();
                break;
            case R.id.linear_account_marry:
                showMarriagePicker();
                break;
            case R.id.linear_account_niname:
                openNicknameEditor();
                break;
            case R.id.linear_account_region:
                showRegionPicker();
                break;


        }
    }

    private void openNicknameEditor() {
        // The editor gets the current text under "text_name" and onActivityResult reads the edited
        // text back under the same key for request 101.
        Intent intent = new Intent(context, PresonInfoNameActivity.class);
        Bundle bundle = new Bundle();
        String text = nicknameTextView.getText().toString().trim();
        bundle.putString("text_name", text);
        intent.putExtras(bundle);
        startActivityForResult(intent, 101);
    }

    public void pickAvatar() {
        // The picker is opened only when the camera permission is granted, as the picker is set up
        // with needCamera(true); a denial does nothing.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe((Boolean aBoolean) -> {
                    if (aBoolean) {
                        openImagePicker();
                        Log.d("允许权限", "获取相机权限");
                    }

                });
    }

    /**
     * A single image is chosen and cropped 1:1 to 200 by 200; the result comes back to
     * onActivityResult under REQUEST_IMAGE_SELECT.
     */
    void openImagePicker() {
        //配置图片选择器
        ISListConfig option = new ISListConfig.Builder()
                .multiSelect(false)
                .statusBarColor(Color.parseColor("#00ae66"))
                .title(context.getString(R.string.title_image_select))
                .titleColor(Color.WHITE)
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(9)
                .build();
        //打开选择器
        ISNav.getInstance().toListActivity(this, option, REQUEST_IMAGE_SELECT);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or edit, or one with no data, returns early and keeps the current
        // avatar and nickname.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_IMAGE_SELECT:
                //图片选择结果
                ArrayList<String> paths = data.getStringArrayListExtra("result");
                // Only the first selected path is used. Setting avatarPath is what makes
                // saveProfile upload before saving.
                avatarPath = paths.get(0);
                // Decoding at the view's current size keeps the bitmap no larger than it is shown;
                // the label shows the local picture until the upload happens on save.
                int avatarWidth = accountImageAtaver.getWidth();
                int avatarHeight = accountImageAtaver.getHeight();
                Bitmap bp = ImageUtils.getBitmap(avatarPath, avatarWidth, avatarHeight);
                accountImageAtaver.setImageBitmap(bp);
                break;
            // Only the label changes here; saveProfile later reads the nickname from it.
            case 101:
                String backStr = data.getStringExtra("text_name");
                nicknameTextView.setText(backStr);
                break;
            default:
                break;
        }
    }


    private void initRegionPicker() {
        // With outside touch and the back key both disabled, the sheet closes only through cancel
        // or ok, so one of the two code-handling listeners below always runs.
        regionSheet = new BottomSheetDialog(this);
        View view = LayoutInflater.from(context).inflate(R.layout.addr_picker, null);
        regionSheet.setCanceledOnTouchOutside(false);//点击区域外不消失
        regionSheet.setCancelable(false);
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.box_btn_cancel);
        LinearLayout ok = (LinearLayout) view.findViewById(R.id.box_btn_ok);
        provinceWheel = (WheelView) view.findViewById(R.id.province);
        cityWheel = (WheelView) view.findViewById(R.id.city);
        countyWheel = (WheelView) view.findViewById(R.id.county);
        regionSheet.setContentView(view);

        // Acts only when the province name changes; it then resets the city and county wheels to
        // their first entries and takes codes from the Pair lists at index 0. For example,
        // choosing index 2 sets provinceCode from provinces.get(2) and shows that province's
        // cities from index 0.
        provinceWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int index, String str) {
                if (!selectedProvince.equals(provinceNames.get(index))) {
                    selectedProvince = provinceNames.get(index);
                    //获取province id
                    provinceCode = provinces.get(index).getKey();

                    //获取联动数据
                    ArrayList<String> cityNames = cityNamesByProvince.get(selectedProvince);
                    // The Pair list is looked up with the same province name as the name list, so
                    // both indexes line up; storeAreas always puts the two in together.
                    List<Pair> cityPairs = cityPairsByProvince.get(selectedProvince);
                    if (cityNames != null) {
                        cityWheel.refreshData(cityNames);
                        cityWheel.setDefault(0);
                        selectedCity = cityNames.get(0);
                        //city code
                        cityCode = cityPairs.get(0).getKey();

                        //获取联动数据
                        ArrayList<String> countyNames = countyNamesByCity.get(selectedCity);
                        // County names and pairs are likewise keyed by the same city name, so
                        // index 0 in one matches index 0 in the other.
                        ArrayList<Pair> countyPairs = countyPairsByCity.get(selectedCity);
                        if (countyNames != null) {
                            countyWheel.refreshData(countyNames);
                            countyWheel.setDefault(0);
                            selectedCounty = countyNames.get(0);
                            //county code
                            areaCode = countyPairs.get(0).getKey();
                        } else {
                            clearCounty();
                        }
                    } else {
                        // A one-item list holding "" keeps the wheels from being empty. The codes
                        // are cleared so submitProfile leaves city and area out.
                        ArrayList<String> empty = new ArrayList<>();
                        empty.add("");
                        cityCode = "";
                        areaCode = "";
                        selectedCity = "";
                        selectedCounty = "";
                        cityWheel.refreshData(empty);
                        countyWheel.refreshData(empty);
                    }

                }
            }

            @Override
            public void onScrolled(int index, String str) {
            }
        });

        // Cities are looked up under selectedProvince, which the province listener or
        // showRegionPicker set, and the code is taken from the same index; nothing changes if the
        // same city is selected again.
        cityWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int index, String str) {
                ArrayList<String> cityNames = cityNamesByProvince.get(selectedProvince);
                List<Pair> cityPairs = cityPairsByProvince.get(selectedProvince);
                if (cityNames != null) {
                    if (!selectedCity.equals(cityNames.get(index))) {
                        selectedCity = cityNames.get(index);
                        //获取city code
                        cityCode = cityPairs.get(index).getKey();

                        //获取联动数据
                        ArrayList<String> countyNames = countyNamesByCity.get(selectedCity);
                        ArrayList<Pair> countyPairs = countyPairsByCity.get(selectedCity);
                        if (countyNames != null) {
                            countyWheel.refreshData(countyNames);
                            countyWheel.setDefault(0);
                            selectedCounty = countyNames.get(0);
                            //获取county code
                            areaCode = countyPairs.get(0).getKey();
                        } else {
                            clearCounty();
                        }
                    }
                } else {
                    // A province without a city list has no county either, so both codes and names
                    // are cleared and the county wheel gets a one-item list.
                    ArrayList<String> empty = new ArrayList<>();
                    empty.add("");
                    areaCode = "";
                    cityCode = "";
                    selectedCity = "";
                    selectedCounty = "";
                    countyWheel.refreshData(empty);
                }
            }

            @Override
            public void onScrolled(int index, String str) {
            }
        });

        // The county code is read at the same index from the Pair list keyed by selectedCity; a
        // city without counties clears the county code and name.
        countyWheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onSelect(int index, String str) {
                List<String> countyNames = countyNamesByCity.get(selectedCity);
                List<Pair> countyPairs = countyPairsByCity.get(selectedCity);
                if (countyNames != null) {
                    if (!selectedCounty.equals(countyNames.get(index))) {
                        selectedCounty = countyNames.get(index);
                        //获取county code
                        areaCode = countyPairs.get(index).getKey();
                    }
                } else {
                    areaCode = "";
                    selectedCounty = "";
                }
            }

            @Override
            public void onScrolled(int index, String str) {
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling puts back the codes the wheel listeners changed, so they match the
                // label, which is left unchanged.
                provinceCode = shownCodes[0];
                // shownCodes is filled by showRegionPicker just before the sheet is shown, so it
                // is set whenever this button can be pressed.
                cityCode = shownCodes[1];
                areaCode = shownCodes[2];
                regionSheet.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = selectedProvince;//选中的省名称

                // The codes of the entries the wheels show: the first ones, shown on opening, get
                // none from the listeners, which only act on a change.
                provinceCode = provinces.get(provinceWheel.getSelected()).getKey();
                // A missing list, meaning a province without cities or a city without counties,
                // gives an empty code. For example, a city wheel on its third entry sets cityCode
                // from cityPairs.get(2).
                List<Pair> cityPairs = cityPairsByProvince.get(selectedProvince);
                cityCode = cityPairs == null ? "" : cityPairs.get(cityWheel.getSelected()).getKey();
                List<Pair> countyPairs = countyPairsByCity.get(selectedCity);
                areaCode = countyPairs == null ? "" : countyPairs.get(countyWheel.getSelected()).getKey();
                // The label joins the names with "-", leaving out empty parts: province "A", city
                // "B" and county "C" give "A-B-C", and a province without cities gives just "A".
                if (!selectedCity.isEmpty()) {
                    result = result + "-" + selectedCity;
                }
                if (!selectedCounty.isEmpty()) {
                    result = result + "-" + selectedCounty;
                }
                regionTextView.setText(result);
                regionSheet.dismiss();
            }
        });
    }

    /**
     * A city without a county list leaves no county: its code and name are cleared so the
     * previous city's county is not saved with the new city.
     */
    private void clearCounty() {
        ArrayList<String> empty = new ArrayList<>();
        empty.add("");
        areaCode = "";
        selectedCounty = "";
        countyWheel.refreshData(empty);
    }

    private void showSavedRegion() {
        String selectedProvince = "";
        String selectedCity = "";
        String selectedCounty = "";
        if (UserSession.province != null && !UserSession.province.isEmpty()) {
            //按已保存的编码查找省市区名称
            for (Pair provincePair : provinces) {
                // The locals above shadow the selected-name fields, so only the code fields change
                // here. Province, then city within that province, then county within that city are
                // matched by code, and each code field is set only on a match, so an unknown
                // stored code leaves it as it was.
                if (provincePair.getKey().equals(UserSession.province)) {
                    provinceCode = UserSession.province;
                    selectedProvince = provincePair.getValue();

                    if (UserSession.city != null && !UserSession.city.isEmpty()) {
                        for (Pair cityPair : cityPairsByProvince.get(selectedProvince)) {
                            if (cityPair.getKey().equals(UserSession.city)) {
                                cityCode = UserSession.city;
                                selectedCity = cityPair.getValue();

                                if (UserSession.area != null && !UserSession.area.isEmpty()) {
                                    for (Pair countyPair : countyPairsByCity.get(selectedCity)) {
                                        if (countyPair.getKey().equals(UserSession.area)) {
                                            areaCode = UserSession.area;
                                            selectedCounty = countyPair.getValue();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // City and county are shown only when both were found; a match on province and city
        // without a county shows the province alone.
        if (!selectedProvince.isEmpty()) {
            String result = selectedProvince;
            if (!selectedCity.isEmpty() && !selectedCounty.isEmpty()) {
                result = result + "-" + selectedCity + "-" + selectedCounty;
            }
            regionTextView.setText(result);
        }
    }

    private void showRegionPicker() {
        // The wheels always open on the first province, city and county, not on the saved region,
        // and the codes are captured into shownCodes right before the sheet is shown.
        if (provinceNames.size() > 0) {
            provinceWheel.setData(provinceNames);
            provinceWheel.setDefault(0);
            selectedProvince = provinceNames.get(0);

            // This assumes the first province has a city list, because get(0) is called on it
            // without a null check; a first city without a county list leaves the county empty.
            ArrayList<String> cities = cityNamesByProvince.get(selectedProvince);
            cityWheel.setData(cities);
            cityWheel.setDefault(0);
            selectedCity = cities.get(0);

            ArrayList<String> countyNames = countyNamesByCity.get(selectedCity);
            countyWheel.setData(countyNames);
            countyWheel.setDefault(0);
            selectedCounty = countyNames == null ? "" : countyNames.get(0);

            shownCodes = new String[] {provinceCode, cityCode, areaCode};
            regionSheet.show(); //先把底部弹出来框显示出来
            // Starts the database and server refresh of the area data while the sheet is open.
            loadCachedArea();


        } else {
            // No areas cached yet: fetch them, so the next tap can open the picker.
            loadCachedArea();
        }
    }


    /**
     * The picker always opens on 1 January 1990 (month index 0), not on the saved birthday.
     */
    private void showBirthdayPicker() {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, 1990, 0, 1);
        datePickerDialog.setCancelText(getString(R.string.dialog_cancel));
        datePickerDialog.setOkText(getString(R.string.dialog_ok));
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from 0, hence the + 1, and no zero padding is added: year 1990, month
        // 0, day 5 gives "1990-1-5".
        String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        birthdayTextView.setText(date);
        this.birthday = date;
    }

    /**
     * No item is preselected (-1), and `which` indexes marriageOptions to get the code, while the
     * tapped text becomes the label; returning true lets the choice stand.
     */
    private void showMarriagePicker() {
        new MaterialDialog.Builder(this)
                .items(marriageOptions)
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    if (marriageOptions.size() > 0) {
                        this.marriageCode = marriageOptions.get(which).getKey();
                        marriageTextView.setText(text);
                    }
                    return true;
                })
                .show();
    }

    void showGenderDialog() {
        // Same pattern as the marriage picker, with `which` indexing genderOptions.
        new MaterialDialog.Builder(this)
                .items()
                .items(genderOptions)
                .itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
                    if (genderOptions.size() > 0) {
                        this.genderCode = genderOptions.get(which).getKey();
                        genderTextView.setText(text);
                    }
                    return true;
                })
                .show();

    }

    @Override
    public void showMessage(String message) {
        // Each call builds a new indeterminate progress dialog and replaces the stored reference,
        // which hideProgress dismisses.
        progressDialog = new MaterialDialog.Builder(this)
                .content(message)
                .progress(true, 0)
                .show();
    }

    @Override
    public void submitProfile(String avatarUrl) {
        // The nickname is always sent; every other field only when its code is non-empty, so a
        // user who set only gender and province sends nickname, gender and province. A non-empty
        // avatarUrl is also kept in the field so saveAccount can store it.
        JsonObject postBody = new JsonObject();
        postBody.addProperty("nickname", nickname);
        if (!genderCode.isEmpty()) {
            postBody.addProperty("gender", genderCode);
        }
        if (!marriageCode.isEmpty()) {
            postBody.addProperty("marriage", marriageCode);
        }
        if (!birthday.isEmpty()) {
            postBody.addProperty("birthday", birthday);
        }
        if (!provinceCode.isEmpty()) {
            postBody.addProperty("province", provinceCode);
        }
        if (!cityCode.isEmpty()) {
            postBody.addProperty("city", cityCode);
        }
        if (!areaCode.isEmpty()) {
            postBody.addProperty("area", areaCode);
        }
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            this.avatarUrl = avatarUrl;
            postBody.addProperty("avatar", avatarUrl);
        }
        presenter.saveProfile(UserSession.token, postBody);
    }

    @Override
    public void hideProgress() {
        // The direct submit path in saveProfile never calls showMessage, so there may be no dialog
        // to dismiss.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        // showError, showTip and showInfo all show the same styled toast.
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showTip(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showInfo(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    /**
     * 保存地区数据：写入数据库，再更新缓存
     *
     * @param areas
     */
    @Override
    public void showAreas(Areas areas) {
        // Null data or data with no provinces is ignored. Otherwise the whole Areas object is
        // serialised to JSON into a single row, inserted if loadCachedArea found none and updated
        // if it did.
        if (areas != null && areas.getProvinceCities().size() > 0) {
            lastUpdateTime = areas.getLastUpdateTime();
            AreaEntity areaEntity = new AreaEntity();
            areaEntity.setLastUpdateTime(lastUpdateTime);
            String jsonString = AppConstants.gson.toJson(areas, Areas.class);
            // The fixed id 0 is the key loadCachedArea looks up with findByKey.
            areaEntity.setAreaId(0);
            areaEntity.setArealist(jsonString);
            if (savedArea == null) {
                dataStore.insert(areaEntity).toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((inserted -> {
                            Log.e("YSGZ", "已新增area记录");
                        }));
            } else {
                dataStore.update(areaEntity).toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }

            // The database write runs on the IO thread, so the in-memory rebuild happens without
            // waiting for it.
            storeAreas(areas);
        }

    }

    @Override
    public void showEmpty() {
        // Re-points the fields at the current AppConstants collections and resets the selected
        // names to the defaults storeAreas writes there.
        provinceNames = AppConstants.districtNames;
        cityNamesByProvince = AppConstants.cityNamesByProvince;
        countyNamesByCity = AppConstants.countyNamesByCity;
        selectedProvince = AppConstants.selectedProvince;
        selectedCity = AppConstants.selectedCity;
        selectedCounty = AppConstants.selectedCounty;

        provinces = AppConstants.provinces;
        cityPairsByProvince = AppConstants.cityPairsByProvince;
        countyPairsByCity = AppConstants.countyPairsByCity;
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * 查询数据库
     */
    void loadCachedArea() {
        // Looks up row 0 on the IO thread and handles the result on the main thread. A row with a
        // non-empty time requests areas with that time, a row with an empty time sends no request,
        // and no row completes the Maybe empty, so onComplete requests with the current
        // lastUpdateTime ("" on first run). Errors are ignored.
        dataStore.findByKey(AreaEntity.class, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableMaybeObserver<AreaEntity>() {
                    @Override
                    public void onSuccess(@NonNull AreaEntity img) {
                        savedArea = img;
                        if (img.getLastUpdateTime() != null && !img.getLastUpdateTime().isEmpty()) {
                            lastUpdateTime = img.getLastUpdateTime();
                            //请求
                            presenter.loadAreas(lastUpdateTime);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                    }

                    @Override
                    public void onComplete() {
                        presenter.loadAreas(lastUpdateTime);
                    }
                });
    }


    @Override
    public void closePage() {
        // The session and database are updated before the page finishes, using the values last
        // sent by submitProfile.
        saveAccount();
        // saveAccount must run before finish so the session holds the new values when the previous
        // screen resumes.
        finish();
        showError("保存成功");
    }

    /**
     * 把资料写入会话和数据库，地区变化时更新推送注册
     */
    private void saveAccount() {
        // A new AccountEntity with the session's id and token is filled with the non-empty values
        // and written over the stored account; the three region codes are always written, even
        // when empty.
        AccountEntity account = new AccountEntity();
        account.setAccountId(UserSession.accountId);
        account.setToken(UserSession.token);
        if (!nickname.isEmpty()) {
            UserSession.nickname = nickname;
            account.setNickname(nickname);
        }
        if (!genderCode.isEmpty()) {
            UserSession.gender = genderCode;
            account.setGender(genderCode);
        }
        //保存区域的
        if (UserSession.area != null && !UserSession.area.isEmpty()) {
            // For each of area, province and city: with an old code and a different non-empty new
            // one, the new topic is subscribed and the old one unsubscribed; with no old code, a
            // non-empty new one is subscribed. For example, province "A" changed to "B" subscribes
            // "B" and unsubscribes "A"; an empty new code leaves the subscriptions as they are.
            if (!areaCode.isEmpty()) {
                if (!areaCode.equals(UserSession.area)) {
                    MiPushClient.subscribe(context, areaCode, null);
                    MiPushClient.unsubscribe(context, UserSession.area, null);
                }
            }
        } else {
            if (!areaCode.isEmpty()) {
                MiPushClient.subscribe(context, areaCode, null);
            }
        }
        // The session code is overwritten only after the comparison above, which needs the old
        // value.
        UserSession.area = areaCode;
        account.setArea(areaCode);
        if (UserSession.province != null && !UserSession.province.isEmpty()) {
            if (!provinceCode.isEmpty()) {
                if (!provinceCode.equals(UserSession.province)) {
                    MiPushClient.subscribe(context, provinceCode, null);
                    MiPushClient.unsubscribe(context, UserSession.province, null);
                }
            }
        } else {
            if (!provinceCode.isEmpty()) {
                MiPushClient.subscribe(context, provinceCode, null);
            }
        }
        UserSession.province = provinceCode;
        account.setProvince(provinceCode);
        if (UserSession.city != null && !UserSession.city.isEmpty()) {
            if (!cityCode.isEmpty()) {
                if (!cityCode.equals(UserSession.city)) {
                    MiPushClient.subscribe(context, cityCode, null);
                    MiPushClient.unsubscribe(context, UserSession.city, null);
                }
            }

        } else {
            if (!cityCode.isEmpty()) {
                MiPushClient.subscribe(context, cityCode, null);
            }
        }
        UserSession.city = cityCode;
        account.setCity(cityCode);
        if (!marriageCode.isEmpty()) {
            UserSession.marriage = marriageCode;
            account.setMarriage(marriageCode);
        }
        if (!birthday.isEmpty()) {
            UserSession.birthday = birthday;
            account.setBirthday(birthday);
        }
        // avatarUrl still holds the session avatar from fillUserInfo unless submitProfile received
        // a new one, so the current avatar is kept.
        if (!avatarUrl.isEmpty()) {
            UserSession.avatar = avatarUrl;
            account.setAvatar(avatarUrl);
        }

        //更新数据库
        dataStore.update(account)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updated -> {
                });

    }

    /**
     * 解析地区
     */
    void storeAreas(Areas areas) {
        // The first province, its first city and that city's first county become the default
        // selection; a first city without regions leaves the county empty.
        List<Province> provinceCities = areas.getProvinceCities();
        //the first selected area
        if (provinceCities != null && !provinceCities.isEmpty()) {
            // These names become the defaults that showEmpty and the next picker opening read
            // through AppConstants.
            this.selectedProvince = provinceCities.get(0).getName();
            List<City> cities = provinceCities.get(0).getCities();
            if (cities != null && !cities.isEmpty()) {
                selectedCity = cities.get(0).getName();
                List<Region> firstRegions = cities.get(0).getRegion();
                selectedCounty = firstRegions != null && !firstRegions.isEmpty() ? firstRegions.get(0).getName() : "";
            }
        }


        // The collections cleared are the ones AppConstants also holds, so the rebuild happens in
        // place. Provinces without cities get a name and Pair but no map entries, and cities
        // without regions get no county entries, which is why the wheel listeners check for null.
        provinceNames.clear();
        countyNamesByCity.clear();
        cityNamesByProvince.clear();
        provinces.clear();
        cityPairsByProvince.clear();
        countyPairsByCity.clear();
        for (Province provinceCity : provinceCities) {
            provinceNames.add(provinceCity.getName());
            Pair pair = new Pair(provinceCity.getProvinceId(), provinceCity.getName());
            provinces.add(pair);
            List<City> cities = provinceCity.getCities();
            ArrayList<String> cityOptions = new ArrayList<>();
            ArrayList<Pair> cityPairs = new ArrayList<>();
            if (cities != null && cities.size() > 0) {
                for (City city : cities) {
                    cityOptions.add(city.getName());
                    cityPairs.add(new Pair(city.getCityId(), city.getName()));

                    List<Region> regions = city.getRegion();
                    ArrayList<String> regionNames = new ArrayList<>();
                    ArrayList<Pair> countyPairs = new ArrayList<>();
                    if (regions != null && regions.size() > 0) {
                        for (Region region : regions) {
                            countyPairs.add(new Pair(region.getCityId(), region.getName()));
                            regionNames.add(region.getName());
                        }
                        countyNamesByCity.put(city.getName(), regionNames);
                        countyPairsByCity.put(city.getName(), countyPairs);

                    }
                }
                cityNamesByProvince.put(provinceCity.getName(), cityOptions);
                cityPairsByProvince.put(provinceCity.getName(), cityPairs);
            }
        }

        //写回全局缓存
        AppConstants.selectedProvince = selectedProvince;
        // Writing the references back keeps AppConstants and this activity pointing at the same
        // collections and stores the default selection names.
        AppConstants.selectedCity = selectedCity;
        AppConstants.selectedCounty = selectedCounty;
        AppConstants.districtNames = provinceNames;
        AppConstants.countyNamesByCity = countyNamesByCity;
        AppConstants.cityNamesByProvince = cityNamesByProvince;

        AppConstants.provinces = provinces;
        AppConstants.cityPairsByProvince = cityPairsByProvince;
        AppConstants.countyPairsByCity = countyPairsByCity;
    }


}
