/*
 * Weather header view showing the weekday, a lunar date and today's driving-restriction state. The
 * weekday strings and the lunar text are read once when the object is built, and bindTexts writes
 * them after initViews has found the child views. Callers later pass traffic rules to
 * updateLimitLine, which rewrites the restriction title and value for the entry matching today.
 */
package com.selratra.pagelement.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratra.pagelement.R;
import com.selratra.pagelement.model.page.ElementTraffic;
import com.selratra.pagelement.util.DateUtils;
import com.selratra.pagelement.util.ForbidRules;

import java.util.Date;
import java.util.List;

public class WeatherView extends LinearLayout {
    ImageView weatherImg;
    TextView weatherTmp;
    TextView lunarDateView;
    TextView weekView;
    TextView limitValue;
    TextView limitTitle;
    private String defaultWeather = "晴";
    /**
     * Field initializers run before the constructor body, so both weekday strings exist when
     * bindTexts is called; they come from the date at construction and are not recomputed.
     */
    private String weekText = DateUtils.formatDisplayWeek(new Date());
    private String weekDay = DateUtils.formatWeekName(new Date());//今天星期几
    /**
     * This copies the shared value at construction time, so ForbidRules.lunarText must be set
     * before this view is built for it to appear.
     */
    private String lunarText = ForbidRules.lunarText;
    private Context context;


    public WeatherView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
        // Must follow initViews, because bindTexts writes into the views that initViews looks up.
        bindTexts();
    }

    /**
     * 更新限行 只判断列表中是否存在当天限行的规则
     */
    public void updateLimitLine(List<ElementTraffic> traffics, String weather) {
        if (traffics.size() > 0) {
            for (int i = 0; i < traffics.size(); i++) {
                String week = traffics.get(i).getWeek();

                //如果是同一天 的限行则显示
                if (weekDay.toUpperCase().startsWith(week)) {
                    //has limit rules
                    String [] strings = traffics.get(i).getLimit();
                    if(strings != null && strings.length > 0){
                        limitTitle.setText(context.getString(R.string.telement_weather_limitline));
                        limitTitle.setTextColor(context.getResources().getColor(R.color.color_6));
                        limitValue.setVisibility(VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < strings.length; j++) {
                            sb.append(strings[j]);
                            // The separator goes only between items, e.g. limits {"1","6"} become
                            // "1、6".
                            if (j != strings.length - 1)
                                sb.append("、");
                        }
                        limitValue.setText(sb);
                    }else{
                        limitTitle.setText(context.getString(R.string.telement_weather_no_limitline));
                        limitTitle.setTextColor(context.getResources().getColor(R.color.color_red_4));
                        limitValue.setVisibility(GONE);
                    }
                }
            }
        }
    }

    private void bindTexts() {
        weekView.setText(weekText);
        lunarDateView.setText(lunarText);

    }

    public ImageView getWeahterImg() {
        return weatherImg;
    }

    public void setWeahterImg(ImageView weahterImg) {
        this.weatherImg = weahterImg;
    }

    public TextView getWeatherTmp() {
        return weatherTmp;
    }

    public void setWeatherTmp(TextView weatherTmp) {
        this.weatherTmp = weatherTmp;
    }

    void initViews(Context context) {
        View.inflate(context, R.layout.component_weatherview, this);

        weatherImg = findViewById(R.id.weahter_img);
        weatherTmp = findViewById(R.id.weather_tmp);
        lunarDateView = findViewById(R.id.weather_lunardate);
        weekView = findViewById(R.id.weather_week);
        limitValue = findViewById(R.id.limitline);
        limitTitle = findViewById(R.id.limitname);
    }
}
