/*
 * Computes the gap between a birth date and today's date, each typed into separate day, month and
 * year fields, and shows the age, the totals in each unit and next-birthday details. Today's
 * fields are prefilled in onCreate. The activity is the TextWatcher for all six fields, so
 * afterTextChanged moves focus forward as each part fills. Once four birth-year digits arrive, it
 * runs the same calculation as the Calculate button. Both paths parse the two dates non-leniently,
 * pass them to age_Calculate for the totals, and ask AgeCalculation for the next birthday. Date
 * pickers write padded text back into the fields, which feeds the same watcher. Back press tries
 * an ad and a second later shows an exit dialog.
 */
package com.caldeno.birthdayspecial;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.Seconds;
import org.joda.time.Weeks;
import org.joda.time.Years;

/**
 * Serves as its own TextWatcher and click listener, so afterTextChanged and onClick must tell the
 * source apart, by comparing Editable hash codes and by view id respectively.
 */
public class MainActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener {

    EditText editText_birth_day, editText_birth_month, editText_birth_year;
    TextView editText_day, editText_month, editText_year;
    TextView textView_age_year, textView_age_month, textView_age_days;
    TextView textView_next_birth_days, textView_next_birth_month, textView_next_birth_day;
    TextView textView_total_year, textView_total_month, textView_total_weeks, textView_total_days, textView_total_hours, textView_total_minutes, textView_total_seconds;
    TextView textView_error2;
    ImageView imageView_datePicker1, imageView_datePicker2;
    Button btnCalculate, btnClear;
    DatePickerDialog datePickerDialog;
    RelativeLayout adLayout;
    /**
     * Created with the activity on the main thread, so posted runnables such as the delayed exit
     * dialog run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Ad unit ids for the banner and the interstitial that onCreate loads.
     */
    String banner1 = "ca-app-pub-0000000000000000/0000000000";
    String FullScreen1 = "ca-app-pub-0000000000000000/0000000000";
    AdView adView;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // The default title is replaced by the inflated demo layout on a dark background.
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        View mCustomView = mInflater.inflate(R.layout.demo, null);
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ff293242")));

        adLayout = (RelativeLayout) findViewById(R.id.adLayout);

        // The interstitial starts loading now so onBackPressed can test isLoaded later; the banner
        // is added to adLayout.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(FullScreen1);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner1);
        AdRequest bannerRequest = new AdRequest.Builder().build();

        adView.loadAd(bannerRequest);
        adLayout.addView(adView);

        editText_day = (TextView) findViewById(R.id.dd);
        editText_month = (TextView) findViewById(R.id.mm);
        editText_year = (TextView) findViewById(R.id.yyyy);
        imageView_datePicker1 = (ImageView) findViewById(R.id.date_picker1);
        // Listeners are attached before the fields are prefilled below, so the prefill itself
        // passes through afterTextChanged.
        editText_day.addTextChangedListener(this);
        editText_month.addTextChangedListener(this);
        editText_year.addTextChangedListener(this);
        imageView_datePicker1.setOnClickListener(this);

        editText_birth_day = (EditText) findViewById(R.id.b_dd);
        editText_birth_month = (EditText) findViewById(R.id.b_mm);
        editText_birth_year = (EditText) findViewById(R.id.b_yyyy);
        imageView_datePicker2 = (ImageView) findViewById(R.id.date_picker2);
        textView_error2 = (TextView) findViewById(R.id.birth_date_valid);
        editText_birth_day.addTextChangedListener(this);
        editText_birth_month.addTextChangedListener(this);
        editText_birth_year.addTextChangedListener(this);
        imageView_datePicker2.setOnClickListener(this);

        textView_age_year = (TextView) findViewById(R.id.age_year);
        textView_age_month = (TextView) findViewById(R.id.age_month);
        textView_age_days = (TextView) findViewById(R.id.age_days);
        textView_next_birth_month = (TextView) findViewById(R.id.next_birth_month);
        textView_next_birth_days = (TextView) findViewById(R.id.next_birth_days);
        textView_next_birth_day = (TextView) findViewById(R.id.next_birth_day);

        textView_total_year = (TextView) findViewById(R.id.txt_year1);
        textView_total_month = (TextView) findViewById(R.id.txt_month1);
        textView_total_days = (TextView) findViewById(R.id.txt_day1);
        textView_total_weeks = (TextView) findViewById(R.id.txt_weeks1);
        textView_total_hours = (TextView) findViewById(R.id.txt_Hours1);
        textView_total_minutes = (TextView) findViewById(R.id.txt_minutes1);
        textView_total_seconds = (TextView) findViewById(R.id.txt_seconds1);

        Calendar c = Calendar.getInstance();

        // The "00" pattern pads day and month to two digits, so 5 becomes "05", while a four-digit
        // year passes unchanged. Because the watchers are already attached, the day reaching two
        // characters moves focus to month and month moves it to year. The four-digit year then
        // moves focus to the birth-day field.
        DecimalFormat numFormat = new DecimalFormat("00");
        editText_day.setText(numFormat.format(c.get(Calendar.DAY_OF_MONTH)));
        editText_month.setText(numFormat.format(c.get(Calendar.MONTH) + 1));
        editText_year.setText(numFormat.format(c.get(Calendar.YEAR)));
        btnCalculate = (Button) findViewById(R.id.btn_calculate);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the birth year and today's date are checked for text here. An empty birth
                // day or month fails to parse, and the results are left as they were.
                if (validate_year(editText_birth_year)) {
                    try {
                        int day = Integer.valueOf(editText_day.getText().toString().trim());
                        int month = Integer.valueOf(editText_month.getText().toString().trim());
                        int year = Integer.valueOf(editText_year.getText().toString().trim());

                        int b_day = Integer.valueOf(editText_birth_day.getText().toString().trim());
                        int b_month = Integer.valueOf(editText_birth_month.getText().toString().trim());
                        int b_year = Integer.valueOf(editText_birth_year.getText().toString().trim());

                        // The parsed ints drop leading zeros ("07" becomes "7"), which "dd" and "MM"
                        // still parse.
                        String today_date = day + "-" + month + "-" + year;
                        String birth_date = b_day + "-" + b_month + "-" + b_year;

                        // Non-lenient parsing rejects day 31 of month 2 instead of rolling it forward
                        // into month 3, and the results are left as they were.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        sdf.setLenient(false);

                        Date d1 = sdf.parse(today_date);
                        Date d2 = sdf.parse(birth_date);

                        // Age fields are filled only when today is strictly after the birth date.
                        // Example: born 10-03-2000, today 25-05-2024 gives a Period of 24 years, 2
                        // months, 2 weeks and 1 day, shown as 24, 2 and 15 days, since weeks are
                        // folded back into days.
                        if (d1.compareTo(d2) > 0) {
                            Period period = age_Calculate(d2, d1);
                            int year1 = period.getYears();
                            int month1 = period.getMonths();
                            int week = period.getWeeks();
                            int day1 = period.getDays();

                            textView_age_year.setText(year1 + "");
                            textView_age_month.setText(month1 + "");
                            textView_age_days.setText(((week * 7) + day1) + "");
                        } else {
                            // When the birth date is on or after today, the totals get the
                            // distance from today to the birth date (all zeros when the dates are
                            // equal). The age fields keep their previous text.
                            age_Calculate(d1, d2);
                        }

                        // Both calculation paths make these AgeCalculation calls in this order
                        // before reading getResMonth, getResDay and getNewBirthDay.
                        AgeCalculation a = new AgeCalculation();
                        a.setDateOfBirth(b_year, b_month, b_day);
                        a.calcualteYear();
                        a.setNextBirthDayMonth();
                        a.setNextBirthDayDay();

                        a.getResult();

                        textView_next_birth_month.setText(a.getResMonth() + "");
                        textView_next_birth_days.setText(a.getResDay() + "");
                        // reset hides this view, so each successful run shows it again.
                        textView_next_birth_days.setVisibility(View.VISIBLE);


                        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
                        // The weekday name follows the device's default locale.
                        String next_day = simpleDateformat.format(a.getNewBirthDay());

                        textView_next_birth_day.setText(next_day + "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        btnClear = (Button) findViewById(R.id.btn_clear);
        // Starts hidden; its handler calls reset.
        btnClear.setVisibility(View.GONE);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                reset();
            }
        });

    }

    /**
     * Zeroes the seven totals and hides the next-birthday day count and the error line. The age,
     * next-birthday month and weekday texts keep their values.
     */
    public void reset() {
        this.textView_total_year.setText("0");
        this.textView_total_month.setText("0");

        this.textView_total_days.setText("0");
        this.textView_total_weeks.setText("0");
        this.textView_total_hours.setText("0");

        this.textView_total_minutes.setText("0");
        this.textView_total_seconds.setText("0");

        textView_next_birth_days.setVisibility(View.GONE);
        textView_error2.setVisibility(View.GONE);
        textView_error2.setText("");
    }


    /**
     * Fills the seven totals for the span from date1 to date2 and returns the span as a Period for
     * the caller to split into age fields. Each total counts the whole span in one unit, so 24
     * years 2 months shows 290 months, not 2.
     */
    public Period age_Calculate(Date date1, Date date2) {

        DateTime dateTime1 = new DateTime(date1);
        DateTime dateTime2 = new DateTime(date2);
        // With the default period type, the Period splits the span into years, months, weeks, days
        // and smaller units, which is why callers add weeks*7 back into days.
        Period period = new Period(dateTime1, dateTime2);


        textView_total_year.setText(String.valueOf(Years.yearsBetween(dateTime1, dateTime2).getYears()));
        textView_total_month.setText(String.valueOf(Months.monthsBetween(dateTime1, dateTime2).getMonths()));

        textView_total_weeks.setText(String.valueOf(Weeks.weeksBetween(dateTime1, dateTime2).getWeeks()));
        textView_total_days.setText(String.valueOf(Days.daysBetween(dateTime1, dateTime2).getDays()));
        textView_total_hours.setText(String.valueOf(Hours.hoursBetween(dateTime1, dateTime2).getHours()));

        // Minutes and seconds can exceed an int; seconds do so past about 68 years (2^31 seconds).
        // Joda then throws, and the catch lets that field keep its previous text instead of
        // aborting the other totals.
        try {
            textView_total_minutes.setText(String.valueOf(Minutes.minutesBetween(dateTime1, dateTime2).getMinutes()));
        } catch (Exception e) {
        }

        try {
            textView_total_seconds.setText(String.valueOf(Seconds.secondsBetween(dateTime1, dateTime2).getSeconds()));
        } catch (Exception e) {
        }

        return period;
    }

    @Override
    public void onBackPressed() {
        // Tries three ad sources in turn: this activity's interstitial, then the application's
        // preloaded one, then the other ad library's back-press handler.
        if (interstitialAd.isLoaded()) {
            System.out.println("Admob !!!!!!!!!!!!!!!!");
            interstitialAd.show();
        } else {
            if(SimpleApplication.isLoaded)
            {
                System.out.println("Admob ------------");
                SimpleApplication.getInstance().showAds();
            }else {
                System.out.println("Admob @@@@@@@@@@@@@@@@@@");
                StartAppAd.onBackPressed(this);
            }
        }

        // The exit dialog is posted one second later whichever branch ran, so it follows any ad
        // that was shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                // setCancelable(false) stops the back key from dismissing the dialog, so the user
                // must pick Yes or No.
                builder.setMessage("Are you sure you want to exit?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                //Yes button clicked
                                MainActivity.this.finish();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            // The No handler requests a fresh interstitial before closing, so the
                            // next back press has an ad to check.
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                //No button clicked
                                interstitialAd.loadAd(new AdRequest.Builder().build());
                                dialog.cancel();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();

            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // An exit dialog still waiting to be posted must not show on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    public void animation(TextView editText) {
    }

    /**
     * Gregorian rule: divisible by 4, except centuries that are not divisible by 400. So 2000 and
     * 2024 are leap years and 1900 is not.
     */
    public boolean isLeapYear(int year) {
        return (((year % 4) == 0) && (((year % 400) == 0) || ((year % 100) != 0)));
    }

    /**
     * Runs only after two characters are typed, so the text is never empty here. It accepts 1 to
     * 31 whatever the month, so 31 in a short month passes this check and fails later at the
     * non-lenient parse.
     */
    public void validate_day(EditText editText) {

        int day = Integer.valueOf(editText.getText().toString().trim());
        // A valid day hides the shared error line, including a message left there by another
        // validator.
        if (day <= 0 || day > 31) {
            editText.requestFocus();
            textView_error2.setText("Invalid day");
            textView_error2.setVisibility(View.VISIBLE);
        } else {
            System.out.println("invalid...............");
            textView_error2.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the range 1 to 12 on the same shared error line as validate_day, so whichever
     * validator ran last decides what the line shows.
     */
    public void validate_month(EditText editText) {

        int month = Integer.valueOf(editText.getText().toString().trim());
        if (month <= 0 || month > 12) {
            editText.requestFocus();
            textView_error2.setText("Invalid Month");
            textView_error2.setVisibility(View.VISIBLE);
        } else {

            textView_error2.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without showing a message if the birth year or today's day, month or year is
     * empty. Only years are compared, so a later day within the current year still passes.
     */
    public boolean validate_year(EditText editText) {

        if (editText.getText().toString().trim().length() > 0) {
            if (editText_day.getText().toString().trim().length() > 0) {
                if (editText_month.getText().toString().trim().length() <= 0 || editText_year.getText().toString().trim().length() <= 0) {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        int year = Integer.valueOf(editText.getText().toString().trim());
        int year1 = Integer.valueOf(editText_year.getText().toString().trim());
        // With every field present, a birth year from 1 up to today's year passes. Zero, a
        // negative value or a year after today's shows a message and fails. Example: with today's
        // year 2024, birth year 2025 fails and 2024 passes.
        if (year1 >= year) {
            if (year <= 0) {
                editText.requestFocus();
                textView_error2.setText("Invalid Year");
                textView_error2.setVisibility(View.VISIBLE);
                return false;
            } else {
                textView_error2.setVisibility(View.GONE);
                return true;
            }
        } else {
            editText.requestFocus();
            textView_error2.setText("DOB must be samll or equal than Today's Date");
            textView_error2.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Returns true only if the trimmed text parses non-leniently as dd-MM-yyyy. For example,
     * "31-02-2020" returns false and "29-02-2020" returns true.
     */
    public boolean validate_date(String dateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        sdf.setLenient(false);
        try {

            sdf.parse(dateStr.trim());
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Called for all six fields. The first chain moves focus across today's fields; the second
     * moves it across the birth fields and validates each part as it completes. The source field
     * is found by matching s's hash code against each field's Editable.
     */
    @Override
    public void afterTextChanged(Editable s) {


        if (editText_day.getText().hashCode() == s.hashCode()) {

            if (s.length() == 2) {
                editText_month.requestFocus();
            }
        } else if (editText_month.getText().hashCode() == s.hashCode()) {
            if (s.length() == 2) {
                editText_year.requestFocus();
            }
        } else if (editText_year.getText().hashCode() == s.hashCode()) {
            if (s.length() == 4) {
                editText_birth_day.requestFocus();
            }
        }


        if (editText_birth_day.getText().hashCode() == s.hashCode()) {

            // Focus moves before validate_day runs, so on an invalid day the validator's
            // requestFocus pulls focus back to the day field.
            if (s.length() == 2) {
                editText_birth_month.requestFocus();
                validate_day(editText_birth_day);
            }

        } else if (editText_birth_month.getText().hashCode() == s.hashCode()) {

            if (s.length() == 2) {
                editText_birth_year.requestFocus();
                validate_month(editText_birth_month);
            }

        } else if (editText_birth_year.getText().hashCode() == s.hashCode()) {

            // Four birth-year digits trigger the same calculation as the Calculate button, so
            // typing or picking a birth date updates the results without a press.
            if (s.length() == 4) {
                if (validate_year(editText_birth_year)) {
                    try {

                        int day = Integer.valueOf(editText_day.getText().toString().trim());
                        int month = Integer.valueOf(editText_month.getText().toString().trim());
                        int year = Integer.valueOf(editText_year.getText().toString().trim());

                        int b_day = Integer.valueOf(editText_birth_day.getText().toString().trim());
                        int b_month = Integer.valueOf(editText_birth_month.getText().toString().trim());
                        int b_year = Integer.valueOf(editText_birth_year.getText().toString().trim());

                        String today_date = day + "-" + month + "-" + year;
                        String birth_date = b_day + "-" + b_month + "-" + b_year;

                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        sdf.setLenient(false);

                        Date d1 = sdf.parse(today_date);
                        Date d2 = sdf.parse(birth_date);

                        if (d1.compareTo(d2) > 0) {
                            Period period = age_Calculate(d2, d1);
                            int year1 = period.getYears();
                            int month1 = period.getMonths();
                            int week = period.getWeeks();
                            int day1 = period.getDays();

                            textView_age_year.setText(year1 + "");
                            textView_age_month.setText(month1 + "");
                            textView_age_days.setText(((week * 7) + day1) + "");
                        } else {
                            age_Calculate(d1, d2);
                        }

                        AgeCalculation a = new AgeCalculation();
                        a.setDateOfBirth(b_year, b_month, b_day);
                        a.calcualteYear();
                        a.setNextBirthDayMonth();
                        a.setNextBirthDayDay();
                        a.getResult();

                        textView_next_birth_month.setText(a.getResMonth() + "");
                        textView_next_birth_days.setText(a.getResDay() + "");
                        textView_next_birth_days.setVisibility(View.VISIBLE);


                        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
                        String next_day = simpleDateformat.format(a.getNewBirthDay());

                        textView_next_birth_day.setText(next_day + "");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Opens a date picker seeded from the current field text and writes the chosen date back as
     * padded text, which then passes through afterTextChanged just like typing.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.date_picker1) {
            String d_str = editText_day.getText().toString().trim();
            // Any empty today field leaves 0 for that part of the picker's start date.
            int day = 0;
            int month = 0;
            int year = 0;
            if (d_str != null && d_str.length() > 0) {
                day = Integer.valueOf(editText_day.getText().toString().trim());
            }

            String m_str = editText_month.getText().toString().trim();

            if (m_str != null && m_str.length() > 0) {
                // the picker counts months from zero
                month = Integer.valueOf(editText_month.getText().toString().trim()) - 1;
            }

            String y_str = editText_year.getText().toString().trim();

            if (y_str != null && y_str.length() > 0) {
                year = Integer.valueOf(editText_year.getText().toString().trim());
            }

            datePickerDialog = new DatePickerDialog(MainActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    // Padding keeps day and month at two characters, so the 5th becomes "05" and
                    // month index 8 becomes "09". The watcher's length checks rely on this to move
                    // focus.
                    if (dayOfMonth >= 1 && dayOfMonth <= 9) {
                        editText_day.setText("0" + dayOfMonth);
                    } else {
                        editText_day.setText("" + dayOfMonth);
                    }

                    if (month >= 0 && month <= 8) {
                        editText_month.setText("0" + (month + 1));
                    } else {
                        editText_month.setText("" + (month + 1));
                    }
                    // Four year digits move focus on to the birth-day field.
                    editText_year.setText("" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        } else if (v.getId() == R.id.date_picker2) {
            String d_str = editText_birth_day.getText().toString().trim();

            // An empty birth field falls back to these values. Month 2 is already zero-based, so
            // the picker opens on the third month.
            int day = 4;
            int month = 2;
            int year = 1989;
            if (d_str != null && d_str.length() > 0) {
                day = Integer.valueOf(editText_birth_day.getText().toString().trim());
            }

            String m_str = editText_birth_month.getText().toString().trim();
            if (m_str != null && m_str.length() > 0) {
                // the picker counts months from zero
                month = Integer.valueOf(editText_birth_month.getText().toString().trim()) - 1;
            }

            String y_str = editText_birth_year.getText().toString().trim();
            if (y_str != null && y_str.length() > 0) {
                year = Integer.valueOf(editText_birth_year.getText().toString().trim());
            }

            datePickerDialog = new DatePickerDialog(MainActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    if (dayOfMonth >= 1 && dayOfMonth <= 9) {
                        editText_birth_day.setText("0" + dayOfMonth);
                    } else {
                        editText_birth_day.setText("" + dayOfMonth);
                    }

                    if (month >= 0 && month <= 8) {
                        editText_birth_month.setText("0" + (month + 1));
                    } else {
                        editText_birth_month.setText("" + (month + 1));
                    }
                    // Written last: its four digits trigger the calculation in afterTextChanged,
                    // by which time day and month already hold the picked values.
                    editText_birth_year.setText("" + year);
                }
            }, year, month, day);
            datePickerDialog.show();

        }
    }

}
