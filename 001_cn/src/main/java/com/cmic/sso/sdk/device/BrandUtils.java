/*
 * Turns the device's reported brand into an integer code: 1 for Samsung, 0 for Huawei and -1 for
 * any other brand.
 */
package com.cmic.sso.sdk.device;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class BrandUtils {
	
	public enum Brand {UNKNOWN, SAMSUNG, HUAWEI};
	
	static int getBrandCode(){
		final Brand brand = detectBrand();
		return getBrandCode(brand);
	}
	
	private static int getBrandCode(final Brand brand){
		int retcode = -1;
		switch(brand){
			case SAMSUNG:retcode = 1;break;
			case HUAWEI:retcode = 0;break;
			default:retcode = -1;
		}
		return retcode;
	}
	
	private static Brand detectBrand(){
		String brand = android.os.Build.BRAND;
		// Matching ignores case, so "SAMSUNG" or "huawei" still match, and any other value falls
		// to UNKNOWN.
		return brand.equalsIgnoreCase("samsung")? Brand.SAMSUNG :
			brand.equalsIgnoreCase("Huawei")?Brand.HUAWEI : Brand.UNKNOWN;
	}
}
