/*
 * Computes the time left until the next birthday. setDateOfBirth reads today's date into the end
 * fields and stores the birth date. It then moves startYear to the year of the next birthday and
 * sets incrementYeay when that year is next year. calcualteYear, setNextBirthDayMonth and
 * setNextBirthDayDay fill resYear, resMonth and resDay, which getResult normalises into a
 * "day:month:year" string, while the other methods turn the stored dates into a Date, seconds or
 * milliseconds; since every method reads state left by earlier calls, setDateOfBirth has to run
 * first.
 */
package com.caldeno.birthdayspecial;

import java.util.Calendar;
import java.util.Date;

public class AgeCalculation
{
  private Calendar end;
  private int endDay;
  private int endMonth;
  private int endYear;
  /**
   * Set by setNextBirthDayYear when this year's birthday has already passed; when month and day
   * equal today's it is left as it was.
   */
  boolean incrementYeay = false;
  // Days per month, January first; -1 marks February, whose length depends on the year
  int[] monthDay = { 31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
  private int resDay;
  private int resMonth;
  private int resYear;
  private Calendar start;
  private int startDay;
  private int startMonth;
  private int startYear;
  
  public void calcualteYear()
  {
    // After setNextBirthDayYear, startYear is endYear or endYear + 1, so this stores 0 or 1;
    // setNextBirthDayMonth later decrements the stored value, so calling this afterwards would
    // overwrite that adjustment.
    if (endYear > startYear) {
      this.resYear = (endYear - startYear);
    } else {
      this.resYear = (startYear - endYear);
    }
  }
  
  public String getCurrentDate()
  {
    this.end = Calendar.getInstance();
    this.endYear = this.end.get(Calendar.YEAR);
    this.endMonth = this.end.get(Calendar.MONTH);
    // Calendar.MONTH is 0-based, so the month here and in the returned string runs from 1 to 12.
    this.endMonth += 1;
    this.endDay = this.end.get(Calendar.DAY_OF_MONTH);
    return this.endDay + ":" + this.endMonth + ":" + this.endYear;
  }
  
  public Date getNewBirthDay()
  {
    // Fields not set here keep the current time of day from getInstance.
    this.start = Calendar.getInstance();
    this.start.set(Calendar.YEAR, this.startYear);
    this.start.set(Calendar.MONTH, this.startMonth - 1);
    this.start.set(Calendar.DAY_OF_MONTH, this.startDay);
    return this.start.getTime();
  }
  
  public int getResDay()
  {
    return this.resDay;
  }
  
  public int getResMonth()
  {
    return this.resMonth;
  }
  
  public int getResYear()
  {
    return this.resYear;
  }
  
  public String getResult()
  {
    // Days over 30 become one more month, for example 36 days and 1 month give 6 days and 2
    // months; a negative year is shown as 0.
    if (this.resDay > 30)
    {
      this.resDay -= 30;
      this.resMonth += 1;
    }
    if (this.resYear < 0) {
      this.resYear = 0;
    }
    return this.resDay + ":" + this.resMonth + ":" + this.resYear;
  }
  
  public long getSeconde()
  {
    this.start = Calendar.getInstance();
    this.start.set(Calendar.YEAR, this.startYear);
    this.start.set(Calendar.MONTH, this.startMonth - 1);
    this.start.set(Calendar.DAY_OF_MONTH, this.startDay);
    // Calendar.HOUR is the 12-hour field, so AM_PM stays that of the current time. end must
    // already be set by getCurrentDate or setDateOfBirth, otherwise it is null here; a birthday
    // still ahead gives a positive count.
    this.start.set(Calendar.HOUR, 12);
    this.start.set(Calendar.MINUTE, 30);
    this.start.set(Calendar.SECOND, 30);
    this.start.set(Calendar.MILLISECOND, 30);
    return (this.start.getTimeInMillis() - this.end.getTimeInMillis()) / 1000L;
  }
  
  public boolean isLeapYear(int year)
  {
    // Gregorian rule: 2000 is a leap year, 1900 is not.
    return (year % 400 == 0) || ((year % 100 != 0) && (year % 4 == 0));
  }
  
  public void setDateOfBirth(int startYear, int startMonth, int startDay)
  {
    getCurrentDate();
    this.startYear = startYear;
    this.startMonth = startMonth;
    this.startDay = startDay;
    setNextBirthDayYear();
  }
  
  public void setNextBirthDayDay()
  {
    int days = 0;
    if (this.incrementYeay)
    {
      // The birthday has passed this year, in an earlier month or earlier in this month.
      if (endMonth >= startMonth)
      {
        // endMonth is 1-based, monthDay starts with January at index 0
        if (monthDay[endMonth - 1] == -1)
        {
          if (isLeapYear(this.endYear)) {
            days = 29 - this.endDay;
          } else {
            days = 28 - this.endDay;
          }
        }
        else if (monthDay[endMonth - 1] == 30)
        {
          days = 30 - this.endDay;
        }
        else if (monthDay[endMonth - 1] == 31)
        {
          days = 31 - this.endDay;
        }
        // Days left in the current month plus the birthday's day number: today 15 August and
        // birthday 3 March give 16 + 3 = 19.
        days += this.startDay;
      }
    }
    else
    {
      if (endMonth != startMonth)
      {
        if (startMonth > endMonth)
        {
          if (monthDay[endMonth - 1] == -1)
          {
            if (isLeapYear(this.endYear)) {
              days = 29 - this.endDay;
            } else {
              days = 28 - this.endDay;
            }
          }
          else if (monthDay[endMonth - 1] == 30)
          {
            days = 30 - this.endDay;
          }
          else if (monthDay[endMonth - 1] == 31)
          {
            days = 31 - this.endDay;
          }
          // Today 15 August and birthday 20 October give 16 + 20 = 36, which getResult folds into
          // an extra month.
          days += this.startDay;
        }
      }
      else
      {
        // Same month with the birthday still ahead gives the plain day gap; equal days leave 0.
        if (startDay > endDay) {
          days = startDay - endDay;
        }
      }
    }
    this.resDay = days;
  }
  
  public void setNextBirthDayMonth()
  {
    int months = 0;
    if (this.incrementYeay)
    {
      int month = this.endMonth;
      if (month >= this.startMonth)
      {
        months = 0;
        // count the months left in the current year
        for (; month < 12; month++) {
          months++;
        }
        // The loop always stops at 12, so this runs whenever the outer branch does, taking one
        // year off resYear and restarting the count from January.
        if (month == 12)
        {
          this.resYear -= 1;
          month = 0;
        }
        // The total is 12 - endMonth + startMonth - 1 months: today in August and a birthday in
        // March give 4 + 2 = 6.
        while (month < this.startMonth - 1)
        {
          month++;
          months++;
        }
      }
    }
    else
    {
      int month = this.endMonth;
      if (month < this.startMonth)
      {
        // Counts the startMonth - endMonth - 1 whole months in between, while setNextBirthDayDay
        // covers the partial months; August to October gives 1.
        for (; month < this.startMonth - 1; month++) {
          months++;
        }
      }
    }
    this.resMonth = months;
  }
  
  public void setNextBirthDayYear()
  {
    // Compares the month, then the day, with today to choose whether the next birthday falls this
    // year or next.
    if (startMonth < endMonth)
    {
      this.startYear = (this.endYear + 1);
      this.incrementYeay = true;
    }
    else if (startMonth == endMonth)
    {
      if (endDay > startDay)
      {
        this.incrementYeay = true;
        this.startYear = (this.endYear + 1);
      }
      else if (endDay == startDay)
      {
        this.startYear = (this.endYear + 1);
      }
      else
      {
        this.incrementYeay = false;
        this.startYear = this.endYear;
      }
    }
    else
    {
      this.incrementYeay = false;
      this.startYear = this.endYear;
    }
  }
  
  public long getMilliSeconds()
  {
    this.start = Calendar.getInstance();
    this.start.set(Calendar.YEAR, this.startYear);
    this.start.set(Calendar.MONTH, this.startMonth - 1);
    this.start.set(Calendar.DAY_OF_MONTH, this.startDay);
    this.end = Calendar.getInstance();
    this.end.set(Calendar.YEAR, this.endYear);
    this.end.set(Calendar.MONTH, this.endMonth - 1);
    this.end.set(Calendar.DAY_OF_MONTH, this.endDay);
    // Both calendars keep the current time of day, so the difference is close to whole days, and
    // the absolute value is returned whichever date is later.
    long endMillis = this.end.getTimeInMillis();
    long startMillis = this.start.getTimeInMillis();
    if (startMillis > endMillis) {
      return startMillis - endMillis;
    }
    return endMillis - startMillis;
  }
  
}
