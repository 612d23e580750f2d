package cn.callalin.android.saturn.core.manager.citymanager;
// SCAFFOLD
public class CityManager {
}
