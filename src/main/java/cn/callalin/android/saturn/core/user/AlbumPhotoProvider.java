package cn.callalin.android.saturn.core.user;
// SCAFFOLD
public class AlbumPhotoProvider {
}
