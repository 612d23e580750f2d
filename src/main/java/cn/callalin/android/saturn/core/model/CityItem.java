package cn.callalin.android.saturn.core.model;
// SCAFFOLD
public class CityItem {
}
