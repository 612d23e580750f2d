/*
 * Wraps SharedPreferences so that each process reads and writes its own file. getPrefs turns the
 * requested name into a per-process file name through buildPrefName, and every typed getter and
 * putter goes through getPrefs. A getter returns the default when the name or key is empty, or
 * when a ClassCastException is thrown; that exception is logged first. A putter does nothing in
 * those same cases. Writes end in applyEditor.
 */
package cn.callalin.android.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * 配置文件辅助类。
 * 
 * 支持跨进程读取操作的Shared Preference工具类。
 */
public class PreferenceUtils {

	/**
	 * In the main process the name is used unchanged. In any other process the process name is
	 * appended after the package prefix is cut and ":" is turned into "_". For example, with
	 * package "a.b", process "a.b:push" and name "cfg", the file is "cfg_push". A process name
	 * that does not start with the package is appended as it is.
	 */
	private static String buildPrefName(String name) {
		if (ProcessUtils.isMainProcess()) {
			return name;
		} else {
			// 在非主进程中，新建一个与主进程不同的preference文件
			// 获取进程名称，并且截去package name，并把":"替换成下划线
			String currentProcessName = ProcessUtils.getCurrentProcessName();
			if (!StringUtils.isEmpty(currentProcessName) && currentProcessName.startsWith(CallalinConfig.getContext().getPackageName())) {
				currentProcessName = currentProcessName.replace(CallalinConfig.getContext().getPackageName(), "").replace(":", "_");
			}
			return name + currentProcessName;
		}
	}
	
	/**
	 * Every putter commits through this method. apply() updates the in-memory values at once and
	 * writes them to disk asynchronously, so a read right after a put sees the new value.
	 */
	public static void applyEditor(Editor e) {
		e.apply();
	}
	
	/**
	 * 获取prefs文件。
	 */
	public static SharedPreferences getPrefs(String name) {
		// The same logical name resolves to different files in different processes, so values
		// written in one process are not seen under that name in another.
		name = buildPrefName(name);
		return CallalinConfig.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 获取一个boolean类型的值，并且不产生ClassCastException。
	 * @param 配置文件名
	 * @param 配置key值
	 * @param 默认值
	 */
	public static boolean getBoolean2(String name, String key, boolean defVal) {
		// The empty check comes before getPrefs, so an empty name never creates or opens a file.
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
			return defVal;
		}
		SharedPreferences sharedPref;
		try {
			sharedPref = getPrefs(name);
			return sharedPref.getBoolean(key, defVal);
		} catch (ClassCastException cce) {
			LogUtils.e("默认替换", cce);
			return defVal;
		}
	}

	/**
	 * 获取一个整数类型的值，并且不产生ClassCastException。
	 * @param 配置文件名
	 * @param 配置key值
	 * @param 默认值
	 */
	public static int getInt2(String name, String key, int defVal) {
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
			return defVal;
		}
		SharedPreferences sharedPref;
		try {
			sharedPref = getPrefs(name);
			return sharedPref.getInt(key, defVal);
		} catch (ClassCastException cce) {
			LogUtils.e("默认替换", cce);
			return defVal;
		}
	}

	/**
	 * 获取一个长整数类型的值，并且不产生ClassCastException。
	 * @param 配置文件名
	 * @param 配置key值
	 * @param 默认值
	 */
	public static long getLong2(String name, String key, long defVal) {
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
			return defVal;
		}
		SharedPreferences sharedPref;
		try {
			sharedPref = getPrefs(name);
			return sharedPref.getLong(key, defVal);
		} catch (ClassCastException cce) {
			LogUtils.e("默认替换", cce);
			return defVal;
		}
	}
	
	/**
	 * 记录一个长整数类型的值。
	 * @param 配置文件名
	 * @param 配置key值
	 * @param 记录值
	 */
	public static void putLong(String name, String key, long value) {
		// An empty name or key makes the write a silent no-op, so callers get no sign that nothing
		// was stored.
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
			return;
		}
		SharedPreferences sharedPref;
		try {
			sharedPref = getPrefs(name);
			Editor e = sharedPref.edit();
			e.putLong(key, value);
			applyEditor(e);
		} catch (ClassCastException cce) {
			LogUtils.e("默认替换", cce);
		}
	}

	/**
	 * 获取一个字符串类型的值，并且不产生ClassCastException。
	 * @param 配置文件名
	 * @param 配置key值
	 * @param 默认值
	 */
	public static String getString2(String name, String key, String defVal) {
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
			return defVal;
		}
		SharedPreferences sharedPref;
		try {
			sharedPref = getPrefs(name);
			// The default is passed straight through, so a null default can come back as null.
			return sharedPref.getString(key, defVal);
		} catch (ClassCastException cce) {
			LogUtils.e("默认替换", cce);
			return defVal;
		}
	}

	/**
	 * 记录一个字符串类型的值。
	 * @param 配置文件名
	 * @param 配置key值
	 * @param 记录值
	 */
	public static void putString(String name, String key, String value) {
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
			return;
		}
		SharedPreferences sharedPref;
		try {
			sharedPref = getPrefs(name);
			Editor e = sharedPref.edit();
			e.putString(key, value);
			applyEditor(e);
		} catch (ClassCastException cce) {
			LogUtils.e("默认替换", cce);
		}
	}
	
	/**
	 * 记录一个布尔类型的值。
	 * @param 配置文件名
	 * @param 配置key值
	 * @param 记录值
	 */
	public static void putBoolean(String name, String key, boolean value) {
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
			return;
		}
		SharedPreferences sharedPref;
		try {
			sharedPref = getPrefs(name);
			Editor e = sharedPref.edit();
			e.putBoolean(key, value);
			applyEditor(e);
		} catch (ClassCastException cce) {
			LogUtils.e("默认替换", cce);
		}
	}
	
	/**
	 * 记录一个整数类型的值。
	 * @param 配置文件名
	 * @param 配置key值
	 * @param 记录值
	 */
	public static void putInt(String name, String key, int value) {
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(key)) {
			return;
		}
		try {
			SharedPreferences sharedPref = getPrefs(name);
			Editor e = sharedPref.edit();
			e.putInt(key, value);
			applyEditor(e);
		} catch (ClassCastException cce) {
			LogUtils.e("默认替换", cce);
		}
	}
}
