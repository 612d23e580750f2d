package cn.callalin.android.qichetoutiao.lib.data;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.qichetoutiao.lib.ToutiaoSettings;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleEntity;
import cn.callalin.android.qichetoutiao.lib.util.TimeFormatUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Articles kept as local pages: the article put into the page template (assets
 * toutiao/article.html), one file per article, so the article page shows from file:// and the
 * body can be read again without a network.
 */
public class ArticleDataStore {

    public static File getArticleFile(long articleId) {
        return new File(CallalinConfig.getContext().getFilesDir(), "toutiao/articles/" + articleId + ".html");
    }

    /** Writes the article's page and returns it. */
    public static File saveArticle(ArticleEntity article) throws IOException {
        String page = readTemplate()
                .replace("{{title}}", escape(article.getTitle()))
                .replace("{{source}}", escape(article.getSource()))
                .replace("{{time}}", TimeFormatUtils.formatPublishTime(article.getPublishTime()))
                .replace("{{font}}", ToutiaoSettings.getFontSize())
                .replace("{{content}}", article.getContent() == null ? "" : article.getContent());
        File file = getArticleFile(article.getArticleId());
        FileUtils.createDir(file.getParent());
        FileUtils.writeToFile(page.getBytes(StandardCharsets.UTF_8), file);
        return file;
    }

    /** The stored page of the article; null when none is stored. */
    public static String loadArticleContent(long articleId) {
        File file = getArticleFile(articleId);
        try {
            return file.exists() ? new String(FileUtils.readBytes(file), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            LogUtils.e("ArticleDataStore", e);
            return null;
        }
    }

    private static String readTemplate() throws IOException {
        try (InputStream in = CallalinConfig.getContext().getAssets().open("toutiao/article.html")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
