/*
 * Exercises MainActivity under Robolectric through its views: today's and the birth date fields,
 * the two date pickers, the calculate and clear buttons, and the back-press ad and exit dialog.
 * Each test starts from a fresh activity built in start() under UTC, so expected totals can be
 * computed with java.time from the same today. The helpers set text directly, which fires the
 * activity's listeners as typing would. Dialog buttons are pressed and the main looper drained, so
 * posted clicks have run before anything is asserted.
 */
package com.caldeno.birthdayspecial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every field the calculation writes, in the order the tests blank and compare them.
     */
    private static final int[] RESULTS = {R.id.age_year, R.id.age_month, R.id.age_days, R.id.txt_year1,
            R.id.txt_month1, R.id.txt_weeks1, R.id.txt_day1, R.id.txt_Hours1, R.id.txt_minutes1,
            R.id.txt_seconds1, R.id.next_birth_month, R.id.next_birth_days, R.id.next_birth_day};
    private MainActivity activity;
    private LocalDate today;

    @Before
    public void start() {
        // Whole days are then whole multiples of 24 hours.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DateTimeZone.setDefault(DateTimeZone.UTC);
        // Taken in UTC to match the defaults set above, so this today and the activity's are the
        // same date.
        today = LocalDate.now(ZoneOffset.UTC);
        // setup() creates, starts and resumes the activity, so its start-up filling of today's
        // date has already run.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    private void type(int id, String text) {
        // Setting text triggers the same watchers as typing, so focus moves and recalculation
        // happen here.
        view(id).setText(text);
    }

    private void typeBirth(LocalDate birth) {
        // Padded to two digits, as the activity pads the fields it fills itself.
        type(R.id.b_dd, String.format("%02d", birth.getDayOfMonth()));
        type(R.id.b_mm, String.format("%02d", birth.getMonthValue()));
        type(R.id.b_yyyy, String.valueOf(birth.getYear()));
    }

    private DatePicker pick(int pickerId) {
        activity.findViewById(pickerId).performClick();
        // The click opens a DatePickerDialog, and the latest dialog shown is taken to be that one.
        return ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
    }

    private void set(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as DatePicker's is, so 8 means September.
        dialog.updateDate(year, month, day);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** A dialog's button posts its click to the main looper. */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String weekday(LocalDate date) {
        // EEEE gives the full weekday name in the default locale; with the default zone UTC, the
        // start-of-day instant falls on the same date.
        return new SimpleDateFormat("EEEE").format(Date.from(date.atStartOfDay(ZoneOffset.UTC).toInstant()));
    }

    @Test
    public void startFillsTodayUnderTheActionBarWithABanner() {
        // Start-up must have created the application, filled today's date padded, focused the
        // birth day and gone full screen. It must also have put the title in a custom action bar
        // view and a banner first in adLayout, with clear hidden.
        assertTrue(activity.getApplication() instanceof SimpleApplication);
        assertTrue(SimpleApplication.isLoaded);
        assertEquals(String.format("%02d", today.getDayOfMonth()), text(R.id.dd));
        assertEquals(String.format("%02d", today.getMonthValue()), text(R.id.mm));
        assertEquals(String.valueOf(today.getYear()), text(R.id.yyyy));
        assertTrue(view(R.id.b_dd).hasFocus());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        TextView custom = (TextView) activity.getSupportActionBar().getCustomView();
        assertEquals("Age Calculator", custom.getText().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_clear).getVisibility());
    }

    @Test
    public void calculateGivesAgeTotalsAndNextBirthday() {
        // Born 28 years (a whole number of leap cycles) before tomorrow: the next birthday is a day away.
        LocalDate birth = today.plusDays(1).minusYears(28);
        typeBirth(birth);
        // Results are blanked first, so each asserted value was written by this click.
        for (int id : RESULTS) {
            type(id, "");
        }
        activity.findViewById(R.id.btn_calculate).performClick();

        // Period gives the calendar parts of the age, and ChronoUnit.DAYS gives the whole-day
        // total that the weeks, hours, minutes and seconds are derived from.
        java.time.Period age = java.time.Period.between(birth, today);
        long days = ChronoUnit.DAYS.between(birth, today);
        // The birthday is tomorrow, so the 28th year is not complete: the age is 27 and the next
        // birthday is 0 months 1 day away.
        assertEquals("27", text(R.id.age_year));
        assertEquals(String.valueOf(age.getMonths()), text(R.id.age_month));
        assertEquals(String.valueOf(age.getDays()), text(R.id.age_days));
        assertEquals("27", text(R.id.txt_year1));
        assertEquals(String.valueOf(ChronoUnit.MONTHS.between(birth, today)), text(R.id.txt_month1));
        assertEquals(String.valueOf(days / 7), text(R.id.txt_weeks1));
        assertEquals(String.valueOf(days), text(R.id.txt_day1));
        assertEquals(String.valueOf(days * 24), text(R.id.txt_Hours1));
        assertEquals(String.valueOf(days * 24 * 60), text(R.id.txt_minutes1));
        assertEquals(String.valueOf(days * 24 * 3600), text(R.id.txt_seconds1));
        assertEquals("0", text(R.id.next_birth_month));
        assertEquals("1", text(R.id.next_birth_days));
        assertEquals(weekday(today.plusDays(1)), text(R.id.next_birth_day));

        // Seventy years of seconds overflow an int: that total keeps its last value.
        type(R.id.b_yyyy, String.valueOf(birth.getYear() - 42));
        activity.findViewById(R.id.btn_calculate).performClick();
        assertEquals("69", text(R.id.txt_year1));
        // 69 years is about 25,202 days × 86,400 = 2,177,452,800 seconds, above 2,147,483,647,
        // while the year total still moves to 69.
        assertEquals(String.valueOf(days * 24 * 3600), text(R.id.txt_seconds1));
    }

    @Test
    public void typingMovesFocusAndAFullBirthYearRecalculates() {
        // A filled field passes focus on: day to month to year, then today's year on to the birth
        // day.
        type(R.id.dd, "01");
        assertTrue(view(R.id.mm).hasFocus());
        type(R.id.mm, "01");
        assertTrue(view(R.id.yyyy).hasFocus());
        type(R.id.yyyy, "2020");
        assertTrue(view(R.id.b_dd).hasFocus());
        type(R.id.b_dd, "15");
        assertTrue(view(R.id.b_mm).hasFocus());
        type(R.id.b_mm, "06");
        assertTrue(view(R.id.b_yyyy).hasFocus());
        // A three-digit year is incomplete, so no age is written yet.
        type(R.id.b_yyyy, "199");
        assertEquals("", text(R.id.age_year));

        type(R.id.b_yyyy, "1990");
        // Born 15 June 1990 with today set to 1 January 2020 gives 29 full years.
        assertEquals("29", text(R.id.age_year));
        // The figures the typing produced are saved and blanked, and the button must write exactly
        // the same ones back.
        String[] typed = new String[RESULTS.length];
        for (int i = 0; i < RESULTS.length; i++) {
            typed[i] = text(RESULTS[i]);
            type(RESULTS[i], "");
        }
        activity.findViewById(R.id.btn_calculate).performClick();
        for (int i = 0; i < RESULTS.length; i++) {
            assertEquals(typed[i], text(RESULTS[i]));
        }
    }

    private void assertError(String message) {
        TextView error = view(R.id.birth_date_valid);
        // A null message means the error view must be hidden; any other message means it is shown
        // with that text.
        assertEquals(message == null ? View.GONE : View.VISIBLE, error.getVisibility());
        if (message != null) {
            assertEquals(message, error.getText().toString());
        }
    }

    @Test
    public void checksShowTheirMessageAndAPassingOneHidesIt() {
        type(R.id.b_dd, "32");
        assertError("Invalid day");
        type(R.id.b_dd, "31");
        assertError(null);
        type(R.id.b_mm, "13");
        assertError("Invalid Month");
        type(R.id.b_mm, "12");
        assertError(null);
        // A year of 0000 fails the year check; next year passes it but puts the birth date after
        // today, so no age is written.
        type(R.id.b_yyyy, "0000");
        assertError("Invalid Year");
        type(R.id.b_yyyy, String.valueOf(today.getYear() + 1));
        assertError("DOB must be samll or equal than Today's Date");
        assertEquals("", text(R.id.age_year));

        // With the year emptied, calculate keeps the date error, writes no age and the day total
        // reads 0.
        type(R.id.b_yyyy, "");
        activity.findViewById(R.id.btn_calculate).performClick();
        assertError("DOB must be samll or equal than Today's Date");
        assertEquals("", text(R.id.age_year));
        assertEquals("0", text(R.id.txt_day1));

        // An empty birth day, or an empty year of today, leaves the results as they were.
        type(R.id.b_dd, "");
        type(R.id.b_yyyy, "1990");
        activity.findViewById(R.id.btn_calculate).performClick();
        type(R.id.b_dd, "05");
        type(R.id.yyyy, "");
        type(R.id.b_yyyy, "1991");
        activity.findViewById(R.id.btn_calculate).performClick();
        assertEquals("", text(R.id.age_year));
    }

    @Test
    public void todaysPickerOpensOnTheFieldsAndFillsThemPadded() {
        // With today's fields filled at start-up, the picker opens on today, its month zero-based.
        DatePicker picker = pick(R.id.date_picker1);
        assertEquals(today.getYear(), picker.getYear());
        assertEquals(today.getMonthValue() - 1, picker.getMonth());
        assertEquals(today.getDayOfMonth(), picker.getDayOfMonth());

        set(2021, 8, 5);
        // Month index 8 shows as 09, the picker's month plus one padded to two digits; 9 + 1 and
        // day 10 show that two-digit values stay as they are.
        assertEquals("05", text(R.id.dd));
        assertEquals("09", text(R.id.mm));
        assertEquals("2021", text(R.id.yyyy));
        set(2022, 9, 10);
        assertEquals("10", text(R.id.dd));
        assertEquals("10", text(R.id.mm));
    }

    @Test
    public void birthPickerOpensOnMarch1989OrTheFieldsAndRecalculates() {
        DatePicker picker = pick(R.id.date_picker2);
        // With the birth fields empty, the picker opens on 4 March 1989, month index 2.
        assertEquals(1989, picker.getYear());
        assertEquals(2, picker.getMonth());
        assertEquals(4, picker.getDayOfMonth());

        LocalDate birth = today.plusDays(1).minusYears(28);
        set(birth.getYear(), birth.getMonthValue() - 1, birth.getDayOfMonth());
        // Choosing a date fills the birth fields padded and recalculates at once, giving age 27
        // and 1 day to the birthday.
        assertEquals(String.format("%02d", birth.getDayOfMonth()), text(R.id.b_dd));
        assertEquals(String.format("%02d", birth.getMonthValue()), text(R.id.b_mm));
        assertEquals(String.valueOf(birth.getYear()), text(R.id.b_yyyy));
        assertEquals("27", text(R.id.age_year));
        assertEquals("1", text(R.id.next_birth_days));

        // Reopened, the picker starts from the birth date now in the fields.
        picker = pick(R.id.date_picker2);
        assertEquals(birth.getYear(), picker.getYear());
        assertEquals(birth.getMonthValue() - 1, picker.getMonth());
        assertEquals(birth.getDayOfMonth(), picker.getDayOfMonth());
    }

    @Test
    public void clearZeroesTheTotalsAndHidesTheError() {
        // A valid birth date is typed and then the day is made invalid, so the error is showing
        // before clear is pressed.
        typeBirth(today.minusYears(20).minusDays(3));
        type(R.id.b_dd, "32");
        activity.findViewById(R.id.btn_clear).performClick();
        // Clearing sets every running total to 0 and hides the next-birthday days and the error.
        for (int id : new int[] {R.id.txt_year1, R.id.txt_month1, R.id.txt_weeks1, R.id.txt_day1,
                R.id.txt_Hours1, R.id.txt_minutes1, R.id.txt_seconds1}) {
            assertEquals("0", text(id));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.next_birth_days).getVisibility());
        assertError(null);
    }

    private AlertDialog exitDialog() {
        // The exit dialog appears only after a delay, so the looper is advanced a full second
        // before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void backShowsAnAdThenAsksBeforeExiting() {
        SimpleApplication app = SimpleApplication.getInstance();
        // The first back press shows the activity's interstitial; show() on a loaded ad marks it
        // unloaded at once and calls onAdClosed.
        activity.onBackPressed();
        assertFalse(activity.interstitialAd.isLoaded());
        // 999 ms is too soon for the dialog, which exitDialog then finds by 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        AlertDialog dialog = exitDialog();
        // The dialog cannot be cancelled, so only its buttons dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        // Pressing no keeps the activity running, and by then its ad is loaded again.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(activity.interstitialAd.isLoaded());

        // The activity's ad is shown again, and with it unloaded the app-wide one is asked for.
        activity.onBackPressed();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // With the activity's ad unloaded, the second press reaches the app's showAds, and its
        // first call only stores 1 under first_ads.
        assertEquals(1, app.getSharedPreferences("age_calc1", Context.MODE_PRIVATE).getInt("first_ads", 0));
        press(exitDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showAdsShowsTheAppAdFromItsFourthCallOn() {
        SimpleApplication app = SimpleApplication.getInstance();
        int[] closed = {0};
        // InterstitialAd keeps a single listener, so this one replaces the app's and counts each
        // close.
        app.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        // Each call raises first_ads by one in the age_calc1 preferences. The first three calls
        // show nothing, and the fourth shows the app's loaded interstitial, closing it once.
        for (int call = 1; call <= 4; call++) {
            app.showAds();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(call, app.getSharedPreferences("age_calc1", Context.MODE_PRIVATE).getInt("first_ads", 0));
            assertEquals(call == 4 ? 1 : 0, closed[0]);
        }
    }
}
