package cn.callalin.android.saturn.shared.tag.data.request;
// SCAFFOLD
public class TagApiRequest {
}
