/*
 * Checks AgeCalculation's months and days to the next birthday, its next birthday date and its
 * millisecond and second counts against a fixed "today". today() builds an instance whose
 * getCurrentDate() writes the fixed date into the private end fields by reflection. next() then
 * runs the calls in the order the results need: birth date, year, next-birthday month,
 * next-birthday day, then getResult, before reading the months, days and date.
 */
package com.caldeno.birthdayspecial;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;

import org.junit.Test;

/** AgeCalculation's next-birthday branches, with "today" fixed in place of the clock. */
public class AgeCalculationTest {

    private static AgeCalculation today(int year, int month, int day) {
        return new AgeCalculation() {
            @Override
            public String getCurrentDate() {
                // super runs first so the reflective writes come after it, and the fields end up
                // holding the fixed date whatever super set.
                super.getCurrentDate();
                try {
                    String[] names = {"endYear", "endMonth", "endDay"};
                    int[] values = {year, month, day};
                    for (int i = 0; i < names.length; i++) {
                        Field field = AgeCalculation.class.getDeclaredField(names[i]);
                        field.setAccessible(true);
                        field.setInt(this, values[i]);
                    }
                } catch (ReflectiveOperationException e) {
                    // getCurrentDate cannot throw checked exceptions, so a missing or renamed
                    // field fails the test as an AssertionError.
                    throw new AssertionError(e);
                }
                // Unpadded: today(2026, 3, 18) returns "18:3:2026".
                return day + ":" + month + ":" + year;
            }
        };
    }

    /** The steps MainActivity runs; returns "months days next-birthday". */
    private static String next(AgeCalculation a, int birthYear, int birthMonth, int birthDay) {
        a.setDateOfBirth(birthYear, birthMonth, birthDay);
        a.calcualteYear();
        a.setNextBirthDayMonth();
        a.setNextBirthDayDay();
        a.getResult();
        return a.getResMonth() + " " + a.getResDay() + " " + new SimpleDateFormat("yyyy-MM-dd").format(a.getNewBirthDay());
    }

    @Test
    public void nextBirthdayLaterThisYearThisMonthPastOrToday() {
        // The days are the rest of today's month plus the birth day, and the months are the whole
        // months between. From 18 March to 5 June that is 31 - 18 + 5 = 18 days and 6 - 3 - 1 = 2
        // months. A birthday falling today counts 0 0 but is dated next year.
        assertEquals("2 18 2026-06-05", next(today(2026, 3, 18), 1990, 6, 5));
        assertEquals("0 7 2026-03-25", next(today(2026, 3, 18), 1990, 3, 25));
        assertEquals("4 16 2027-03-05", next(today(2026, 10, 20), 1990, 3, 5));
        assertEquals("9 26 2027-10-13", next(today(2026, 12, 18), 1996, 10, 13));
        assertEquals("0 0 2027-03-18", next(today(2026, 3, 18), 1990, 3, 18));
        assertEquals("11 18 2027-12-05", next(today(2026, 12, 18), 1990, 12, 5));
    }

    @Test
    public void secondsAndMillisecondsReachTheNextBirthday() {
        AgeCalculation fixed = today(2026, 3, 18);
        fixed.setDateOfBirth(1990, 6, 5);
        // 18 March to 5 June 2026 is 13 + 30 + 31 + 5 = 79 days; rounding absorbs any part-day
        // left in the milliseconds.
        assertEquals(79, Math.round(fixed.getMilliSeconds() / 86400000.0));

        // This half uses the real clock, so the check allows a day either way around 40.
        LocalDate birth = LocalDate.now().plusDays(40).minusYears(28);
        AgeCalculation now = new AgeCalculation();
        now.setDateOfBirth(birth.getYear(), birth.getMonthValue(), birth.getDayOfMonth());
        assertEquals(40, now.getSeconde() / 86400.0, 1);
    }

    @Test
    public void februaryCountsItsDaysByTheLeapYear() {
        // February's length enters the days: 29 - 20 + 5 = 14 in 2024 but 28 - 20 + 5 = 13 in
        // 2026.
        assertEquals("1 14 2024-04-05", next(today(2024, 2, 20), 1990, 4, 5));
        assertEquals("1 13 2026-04-05", next(today(2026, 2, 20), 1990, 4, 5));
        assertEquals("10 14 2025-01-05", next(today(2024, 2, 20), 1990, 1, 5));
    }

    @Test
    public void moreThanThirtyDaysCarryIntoAMonth() {
        // 31 - 18 + 25 = 38 days is more than thirty, so 30 of them become a month: 2 + 1 = 3
        // months and 8 days.
        assertEquals("3 8 2026-06-25", next(today(2026, 3, 18), 1990, 6, 25));
    }
}
