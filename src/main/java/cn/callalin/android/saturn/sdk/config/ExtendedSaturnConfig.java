package cn.callalin.android.saturn.sdk.config;
// SCAFFOLD
public class ExtendedSaturnConfig {
}
