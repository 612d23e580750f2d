package cn.callalin.android.saturn.owners.model.api;
// SCAFFOLD
public class CarListRequest {
}
