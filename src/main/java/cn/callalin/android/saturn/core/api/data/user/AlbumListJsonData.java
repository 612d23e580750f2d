package cn.callalin.android.saturn.core.api.data.user;
// SCAFFOLD
public class AlbumListJsonData {
}
