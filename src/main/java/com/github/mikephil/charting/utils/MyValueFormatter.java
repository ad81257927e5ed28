/*
 * Turns chart float values into text with grouping separators and zero to three fraction digits,
 * chosen by a digit count clamped in setNumberOfDigits. Zero gets one fraction digit, since
 * getFormattedValue tests it before the count.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class MyValueFormatter implements ValueFormatter 
{

	/**
	 * Number of fraction digits to print. The setter keeps it in 0..3, and the default of 0 gives
	 * whole numbers.
	 */
	private int NumberOfDigits	= 0;
    	
	private DecimalFormat 		mFormat0;
	private DecimalFormat 		mFormat1;
	private DecimalFormat 		mFormat2;
	private DecimalFormat 		mFormat3;
		
    public MyValueFormatter() 
	{
		// integer number
        mFormat0 			= new DecimalFormat("###,###,###,##0");
		// double number, decimal with 1 digits
		mFormat1 			= new DecimalFormat("###,###,###,##0.0");
		// double number, decimal with 2 digits
		mFormat2 			= new DecimalFormat("###,###,###,##0.00");
		// double number, decimal with 3 digits
		mFormat3 			= new DecimalFormat("###,###,###,##0.000");
    }
	
	@Override
    public String getFormattedValue(float value) 
	{		
		// Zero is matched first, so it prints with one decimal, such as "0.0", whatever the digit
		// setting.
		if ( value == 0f )
		{
			return mFormat1.format(value);
		} 
		else if ( value != 0f && NumberOfDigits == 0 )
		{			
			return mFormat0.format(value);
		}
		else if ( value != 0f && NumberOfDigits == 1 )
		{			
			return mFormat1.format(value);
		}
		else if ( value != 0f && NumberOfDigits == 2 )
		{			
			return mFormat2.format(value);
		}
		else if ( value != 0f && NumberOfDigits == 3 )
		{			
			return mFormat3.format(value);
		}
		else
		{			
			return mFormat2.format(value);
		}
	}
	
	public void setNumberOfDigits( int NumberOfDigits )
	{
		this.NumberOfDigits = NumberOfDigits;
		
		// Clamps out-of-range input, so 5 becomes 3 and -2 becomes 0.
		if ( this.NumberOfDigits > 3 )
			this.NumberOfDigits	= 3;
		if ( this.NumberOfDigits < 0 )
			this.NumberOfDigits	= 0;


	}
}
