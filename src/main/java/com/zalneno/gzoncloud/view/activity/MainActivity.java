/*
 * Main screen with four bottom tabs, each showing a fragment that is created on first use and
 * found again by its tag afterwards. onCreate builds the speech recognizer, adds the home
 * fragment, binds the views, wires the tabs, fills the tab badges, asks VersionPresenter for
 * version data (answered in showVersion) and follows any route in the launch intent. The speech
 * button asks for the microphone permission, opens the recognition dialog, joins the recognized
 * parts and opens SearchActivity with them as the "keyword" extra. Activity results go to the
 * fragment under the office tag, and key presses go to the current fragment first.
 */
package com.zalneno.gzoncloud.view.activity;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.presenter.VersionPresenter;
import com.zalneno.gzoncloud.util.SpeechResultParser;
import com.zalneno.gzoncloud.data.model.version.Version;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.AppRouter;
import com.zalneno.gzoncloud.view.common.RedPointHelper;
import com.zalneno.gzoncloud.view.activity.search.SearchActivity;
import com.zalneno.gzoncloud.view.component.BadgeDrawer;
import com.zalneno.gzoncloud.view.component.RadioBadgeView;
import com.zalneno.gzoncloud.view.fragment.CityFragment;
import com.zalneno.gzoncloud.view.fragment.HomeFragment;
import com.zalneno.gzoncloud.view.fragment.MyFragment;
import com.zalneno.gzoncloud.view.fragment.NewsFragment;
import com.zalneno.gzoncloud.view.fragment.OfficeFragment;
import com.zalneno.gzoncloud.view.version.UpdateFunGO;
import com.zalneno.gzoncloud.view.version.VersionView;
import com.zalneno.gzoncloud.view.version.config.UpdateKey;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MainActivity extends BaseMainActivity implements VersionView {

    private VersionPresenter versionPresenter;
    private Context context;

    BadgeDrawer homeBadge, cityBadge, myBadge, officeBadge;
    @BindView(R.id.navigation_home) RadioBadgeView navigationHome;
    @BindView(R.id.navigation_office) RadioBadgeView navigationOffice;
    @BindView(R.id.navigation_city) RadioBadgeView navigationCity;
    @BindView(R.id.navigation_my) RadioBadgeView navigationMy;
    @BindView(R.id.navigation_speech) ImageView navigationSpeech;
    @BindView(R.id.nav_main) RadioGroup radioGroup;

    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.activity_main);

        initSpeech();
        initFragments(savedInstanceState);
        // Binding comes after initFragments, so fragmentManager is set for the tab listener, and
        // before setupNavigation and initBadges, which both read the bound views.
        ButterKnife.bind(this);
        setupNavigation();
        initBadges();
        checkVersion();
        routeFromIntent();
    }

    private void routeFromIntent(){
        Intent intent = getIntent();
        // The route comes in a Bundle under "EXTRA_BUNDLE". Without a bundle or a "target",
        // nothing happens; link may be null and is passed on as it is.
        Bundle bundle = intent.getBundleExtra("EXTRA_BUNDLE");

        if (bundle != null){
            String target = bundle.getString("target");
            String link = bundle.getString("link");
            if (target != null){
                AppRouter.navigate(getApplicationContext(),target,link);
            }
        }
    }

    private void initBadges() {
        homeBadge =  navigationHome.getBadgeView();
        cityBadge = navigationCity.getBadgeView();
        myBadge = navigationMy.getBadgeView();
        officeBadge = navigationOffice.getBadgeView();

        // Each key matches the one that tab passes to clearBadge in setupNavigation, so opening a
        // tab clears the badge refreshed here.
        RedPointHelper.refreshBadges(homeBadge, "首页");
        RedPointHelper.refreshBadges(cityBadge, "城市");
        RedPointHelper.refreshBadges(officeBadge, "新闻");
        RedPointHelper.refreshBadges(myBadge, "我");
    }

    /**
     * The screen is singleTask: a link handed to the splash while it runs arrives here.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent in routeFromIntent returns this new intent instead
        // of the launch one.
        setIntent(intent);
        routeFromIntent();
    }

    @Override protected void onRestart() {
        super.onRestart();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
    }

    void initFragments(Bundle savedInstanceState){
        Log.e("mainerror","test");
        fragmentManager = getFragmentManager();
        currentFragment = new HomeFragment();
        // The home fragment is passed with the home tab's title, the same tag the home tab's
        // lookup uses.
        addFragment(R.id.main_container, currentFragment, getString(R.string.title_main_nav_home));
        if (savedInstanceState != null){
            Log.e("mainerror","savedInstanceState");
        }
    }

    private void checkVersion() {
        // The presenter is created and given this view only once; later calls just reload, and the
        // result comes back through showVersion.
        if (versionPresenter == null) {
            versionPresenter = new VersionPresenter();
            versionPresenter.setView(this);
        }

        versionPresenter.loadVersion();
    }


    private void setupNavigation() {
        // Each case looks its fragment up by the tab title and creates it only on the first visit.
        // It then switches from the fragment currently shown and clears that tab's badge. Only
        // after that does it record the new current fragment, because switchFragment needs the old
        // one. The office tab shows a NewsFragment.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.navigation_home:
                    Fragment fragmentHome = fragmentManager.findFragmentByTag(getString(R.string.title_main_nav_home));
                    if (fragmentHome == null) {
                        fragmentHome = new HomeFragment();
                    }
                    switchFragment(currentFragment, fragmentHome, getString(R.string.title_main_nav_home));
                    RedPointHelper.clearBadge(homeBadge, "首页");
                    currentFragment = fragmentHome;
                    break;
                case R.id.navigation_office:
                    Fragment fragmentNews = fragmentManager.findFragmentByTag(getString(R.string.title_main_nav_office));
                    if (fragmentNews == null) {
                        fragmentNews = new NewsFragment();
                    }
                    switchFragment(currentFragment, fragmentNews, getString(R.string.title_main_nav_office));
                    RedPointHelper.clearBadge(officeBadge, "新闻");
                    currentFragment = fragmentNews;
                    break;
                case R.id.navigation_city:
                    Fragment fragmentCity = fragmentManager.findFragmentByTag(getString(R.string.title_main_nav_city));
                    if (fragmentCity == null) {
                        fragmentCity = new CityFragment();
                    }
                    switchFragment(currentFragment, fragmentCity, getString(R.string.title_main_nav_city));
                    RedPointHelper.clearBadge(cityBadge, "城市");
                    currentFragment = fragmentCity;
                    break;
                case R.id.navigation_my:
                    Fragment fragmentUser = fragmentManager.findFragmentByTag(getString(R.string.title_main_nav_my));
                    if (fragmentUser == null) {
                        fragmentUser = new MyFragment();
                    }
                    switchFragment(currentFragment, fragmentUser, getString(R.string.title_main_nav_my));
                    RedPointHelper.clearBadge(myBadge, "我");
                    currentFragment = fragmentUser;
                    break;
            }
        });
    }

    @OnClick(R.id.navigation_speech) void startSpeechInput() {
        requestAudioPermission();
    }

    private void requestAudioPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // When the permission is refused, the subscriber does nothing and no dialog opens.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
            .subscribe(granted -> {
                if (granted) startRecognition();
            });
    }

    private void startRecognition() {
        // Both are created by initSpeech in onCreate; if either is null, the tap does nothing.
        if (speechRecognizer != null && recognizerDialog != null) {
            setRecognizerParams();
            // Re-armed for each dialog session so that onResult joins that session's parts.
            resultPending = true;
            spokenText.setLength(0);
            recognizerDialog.setListener(recognizerListener);
            recognizerDialog.show();
        }
    }

    private SpeechRecognizer speechRecognizer;
    RecognizerDialog recognizerDialog;
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
        }
    };

    private void initSpeech() {
        speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);
        recognizerDialog = new RecognizerDialog(this, initListener);
    }


    public void switchFragment(Fragment fromFragment, Fragment toFragment, String tag) {
        // Trace: on the first visit from Home to City, City is not yet added, so Home is hidden
        // and City is added under its tag. On a later visit City is already added, so it is shown
        // again with its state kept. Tapping the tab that is already shown does nothing. Each
        // switch is put on the back stack.
        if (fromFragment != toFragment) {
            FragmentTransaction transaction = fragmentManager
                .beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE).addToBackStack(null);

            if (!toFragment.isAdded()) { // 先判断是否被add过
                if (fromFragment == null) {
                    transaction.add(R.id.main_container, toFragment, tag).commit(); // add下一个到Activity中
                } else {
                    transaction.hide(fromFragment).add(R.id.main_container, toFragment, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
                }
            } else {
                transaction.hide(fromFragment).show(toFragment).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the News tab's page starts login, scan and the file chooser on this activity
        Fragment fragmentNews = fragmentManager.findFragmentByTag(getString(R.string.title_main_nav_office));
        // The fragment exists only after the office tab has been opened once; before that, the
        // result goes no further.
        if (fragmentNews != null) {
            fragmentNews.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment gets the key first; super handles it only when the fragment returns
        // false.
        if (currentFragment instanceof OfficeFragment) {
            return ((OfficeFragment) currentFragment).onBackKeyPressed(keyCode, event)
                || super.onKeyDown(keyCode, event);
        }

        if (currentFragment instanceof NewsFragment) {
            return ((NewsFragment) currentFragment).onBackKeyPressed(keyCode, event)
                || super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onResume() {
        super.onResume();
        // UpdateFunGO follows this screen's resume and stop, using the context saved in onCreate.
        UpdateFunGO.onResume(context);
    }

    @Override protected void onStop() {
        super.onStop();
        UpdateFunGO.onStop(context);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void showVersion(Version version) {
        if (version != null) {
            // The prompt flag is read for this call and then cleared whether or not version data
            // came back, so a dialog prompt is asked for only on the first check after the flag is
            // set.
            UpdateKey.DialogOrNotification = 1;
            boolean dialogFlag = AppConstants.updatePromptFlag;
            UpdateFunGO.init(context, version, dialogFlag);
            AppConstants.updatePromptFlag = false;
        } else {
            AppConstants.updatePromptFlag = false;
        }
    }

    void setRecognizerParams() {
        // The three keys are cleared before the cloud engine and the JSON result type are set;
        // onResult parses each result string it receives in that format.
        speechRecognizer.setParameter("params", null);
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);

        speechRecognizer.setParameter("engine_type", "cloud");

        //结果返回为json类型
        speechRecognizer.setParameter("result_type", "json");

    }

    private RecognizerDialogListener recognizerListener = new RecognizerDialogListener() {

        @Override public void onResult(RecognizerResult results, boolean islast) {
            // The sentence comes in parts; they are joined, and the last one opens the search.
            if (resultPending) {
                spokenText.append(SpeechResultParser.parse(results.getResultString()));
                // Example: if parse returns "weather" for the first part and " today" for the
                // second, with islast true only on the second, the keyword becomes "weather
                // today". An empty joined text opens no search.
                if (!islast) return;
                resultPending = false;
                String text = spokenText.toString();
                if (text.isEmpty()) return;
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, SearchActivity.class);
                intent.putExtra("keyword", text);
                startActivity(intent);

            }
        }

        @Override public void onError(SpeechError speechError) {

        }
    };

    /**
     * Both fields belong to the current dialog session: startRecognition resets them and onResult
     * uses them.
     */
    boolean resultPending = true;
    StringBuilder spokenText = new StringBuilder();

    public void showToast(String info){
        StyleableToast.makeText(this,info,R.style.allStyles).show();
    }
}
