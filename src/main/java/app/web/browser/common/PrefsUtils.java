/*
 * Static typed accessors over one SharedPreferences file, "spn", opened in multi-process mode.
 * Each method opens it on first use with whatever Context it gets and caches it in a static field,
 * so later calls ignore their context. putInt is the only method that writes.
 */
package app.web.browser.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
  private static SharedPreferences preferences;

  /**
   * defValue is a boxed Boolean that gets unboxed, so passing null throws a NullPointerException.
   */
  public static boolean getBoolean(Context context,String key,Boolean defValue) {
   if (preferences==null) {
	preferences=context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
	}
	return preferences.getBoolean(key,defValue);
  }
  public static String getString(Context context,String key,String defValue) {
   if (preferences==null) {
	preferences=context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
	}
	return preferences.getString(key,defValue);
	
  }
  public static void putInt(Context context,String key,int value) {
   if (preferences==null) {
	preferences=context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
	}
	// commit writes synchronously, blocking the caller until the write is done. Its success result
	// is discarded.
	preferences.edit().putInt(key,value).commit();
  }
  public static int getInt(Context context,String key,int defValue){
    if (preferences==null) {
	  preferences=context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
	}
	return preferences.getInt(key,defValue);
  }
  public static long getLong(Context context,String key,long defValue) {
   if (preferences==null) {
	preferences=context.getSharedPreferences("spn",Context.MODE_MULTI_PROCESS);
	}
	return preferences.getLong(key,defValue);
  }

}
