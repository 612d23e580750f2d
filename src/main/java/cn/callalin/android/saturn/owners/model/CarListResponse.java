package cn.callalin.android.saturn.owners.model;
// SCAFFOLD
public class CarListResponse {
}
