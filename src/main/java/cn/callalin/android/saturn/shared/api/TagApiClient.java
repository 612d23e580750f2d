package cn.callalin.android.saturn.shared.api;
// SCAFFOLD
public class TagApiClient {
}
