/*
 * Turns a chapter into display pages of positioned lines, using the display size held by the
 * single shared instance, which setPageDisplaySize must set before any layout. loadPageList checks
 * whether the chapter's text file exists in the book cache directory. If it does, the file is
 * streamed through loadTxtPages, which wraps the title and each paragraph with StaticLayout and
 * stacks the lines by a running y offset, starting a new page when a line would reach the display
 * height. If the file is absent and the chapter is not free, a single unlock page is built from
 * the chapter's bundled preview content instead.
 */
package com.drabeza.bookread.read.page;

import android.text.Layout;
import android.text.StaticLayout;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.drabeza.bookread.read.config.BookConfig;
import com.drabeza.bookread.read.page.cache.BookCacheManager;
import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean;
import com.drabeza.core.utils.NumUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面加载器
 */
public class PageLoader {
    /**
     * The holder class is initialised on the first call, so the instance is created lazily once
     * and then shared by every caller.
     */
    public static PageLoader get() {
        return SingleHolder.INSTANCE;
    }

    private static class SingleHolder {
        private static final PageLoader INSTANCE = new PageLoader();
    }

    // 显示的尺寸
    public int mDisplayWidth;
    /**
     * Both fields hold 0 until setPageDisplaySize runs, and every layout method reads them for the
     * wrap width and the page break threshold.
     */
    public int mDisplayHeight;

    public void setPageDisplaySize(int displayWidth, int displayHeight) {
        mDisplayWidth = displayWidth;
        mDisplayHeight = displayHeight;
        Log.e("BookPageView","DisplaySize:[" + mDisplayWidth + "/"+mDisplayHeight+"]");
    }

    // 获取章节的文本页面
    public List<TextPage> loadPageList(int bookId, CataloguesBean txtChapter) {
        // A cached file takes precedence over lock state, so a paid chapter that is already cached
        // is paged normally. Any exception, like a free chapter with no cached file, ends in an
        // empty list. try-with-resources closes the reader after paging.
        try {
            if (isChapterCached(bookId, txtChapter)) {
                try (BufferedReader reader = getChapterReader(bookId, txtChapter)) {
                    return loadTxtPages(bookId, txtChapter, reader);
                }
            } else if (!txtChapter.isFree()) {
                //非VIP章节
                return loadLockedList(bookId, txtChapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns an empty string both when the chapter is not cached and when reading fails.
     */
    public String loadChapterText(int bookId, CataloguesBean txtChapter) {
        try {
            if (isChapterCached(bookId, txtChapter)) {
                return readChapterText(bookId, txtChapter);
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isChapterCached(int bookId, CataloguesBean txtChapter) {
        // The name is derived from chapter name, book id and chapter number, exactly as
        // getChapterReader and readChapterText build it, so this existence check matches what they
        // open.
        String fileName = BookCacheManager.instance.nameToFileName(txtChapter.getName(), String.valueOf(bookId), txtChapter.getChapter());
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        return file.exists();
    }

    /**
     * The caller owns the returned reader and must close it; null is returned when the file is
     * missing.
     */
    public BufferedReader getChapterReader(int bookId, CataloguesBean txtChapter) throws Exception {
        String fileName = BookCacheManager.instance.nameToFileName(txtChapter.getName(), String.valueOf(bookId), txtChapter.getChapter());
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        if (!file.exists()) return null;
        FileReader fileReader = new FileReader(file);
        return new BufferedReader(fileReader);
    }
    public String readChapterText(int bookId, CataloguesBean txtChapter) throws Exception {
        String fileName = BookCacheManager.instance.nameToFileName(txtChapter.getName(), String.valueOf(bookId), txtChapter.getChapter());
        File file = new File(BookCacheManager.instance.getBooksDirectory(), fileName);
        if (!file.exists()) return null;
        return FileIOUtils.readFile2String(file);
    }

    /**
     * Positions are kept in a single float startY that grows by font size plus spacing for each
     * line. A page is flushed whenever the next line's bottom would reach mDisplayHeight, and
     * startY then resets or carries over.
     */
    public List<TextPage> loadTxtPages(int bookId, CataloguesBean txtChapter, BufferedReader reader) throws IOException {
        int pageMode = BookConfig.get().getPageMode();
        float titleSize = PageRender.get().getTitlePaint().getTextSize();
        float textSize = PageRender.get().getTextPaint().getTextSize();
        float startY = 0f;
        // In scroll mode, chapters after the first start with a gap, so one chapter's title sits
        // apart from the previous chapter's end.
        if (pageMode == PageMode.SCROLL && txtChapter.getChapter() > 1) {
            startY += PageRender.get().getTitleChapterSpacing();
        }

        // 将当前章节的所有内容解析成一页一页的显示内容。
        List<TextPage> pages = new ArrayList<>();

        // 每一页显示的内容
        List<TextLine> textLines = new ArrayList<>();

        // 获取标题的行信息
        String title = txtChapter.getName();
        int width = mDisplayWidth - PageRender.get().getMarginWidth() * 2;
        // StaticLayout is used only to find line breaks within the margin-reduced width; the
        // vertical positions come from startY, not from the layout.
        StaticLayout layout = new StaticLayout(title, PageRender.get().mTitlePaint, width, Layout.Alignment.ALIGN_NORMAL, 0, 0, true);
        int titleLineCount = layout.getLineCount();
        for (int i = 0; i < layout.getLineCount(); i++) {
            String lineContent = title.substring(layout.getLineStart(i), layout.getLineEnd(i));
            // Title lines are flagged true and each advances by title line spacing plus title
            // size; the title paragraph spacing is added once, after the last line.
            textLines.add(new TextLine(lineContent, startY, true));
            startY += PageRender.get().getTitleLineSpacing();
            startY += titleSize;
            if (i == layout.getLineCount() - 1) {
                startY += PageRender.get().getTitleParaSpacing();
            }
        }

        String textRead;
        // 读取内容
        while ((textRead = reader.readLine()) != null) {
            // Blank lines are skipped entirely, so they add no paragraph spacing.
            if (textRead.equals("")) {
                continue;
            }

            //断行，单行首部增加8个空格
            String paragraph = "        " + textRead;

            layout = new StaticLayout(paragraph, PageRender.get().mTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 0, 0, true);
            for (int i = 0; i < layout.getLineCount(); i++) {
                // Example: height 1000, textSize 40, line spacing 20 and no title: lines sit at 0,
                // 60, ..., 900, and the next at 960 gives 960 + 40 >= 1000, so sixteen lines fill
                // the page.
                if (startY + textSize >= mDisplayHeight) {
                    // 创建 Page
                    TextPage page = new TextPage();
                    page.setPosition(pages.size() + 1); // 序号
                    page.setTitle(txtChapter.getName()); // 标题
                    page.setBookId(bookId);
                    page.setChapter(txtChapter.getChapter());
                    // A copy is needed because textLines is cleared and reused for the next page.
                    page.setLines(new ArrayList<>(textLines));
                    page.setTitleLines(titleLineCount);
                    pages.add(page);
                    // 重置Lines
                    textLines.clear();
                    // Only the first page counts title lines.
                    titleLineCount = 0;
                    if (pageMode == PageMode.SCROLL) {
                        // startY passes the height only when spacing pushed it there. For example,
                        // 1010 against 1000 gives a full-height page, and the next page starts at
                        // 10.
                        if (startY > mDisplayHeight) {
                            page.setHeight(mDisplayHeight);
                            startY = startY - mDisplayHeight;
                        } else {
                            page.setHeight((int) startY);
                            startY = 0f;
                        }
                    } else {
                        // In page mode, every page is full height and the next one starts at the
                        // top.
                        page.setHeight(mDisplayHeight);
                        startY = 0f;
                    }
                }
                String lineContent = paragraph.substring(layout.getLineStart(i), layout.getLineEnd(i));
                if (i == layout.getLineCount() - 1) {
                    // The newline marks the last wrapped line of a paragraph.
                    lineContent += "\n";
                }
                textLines.add(new TextLine(lineContent, startY));
                startY += PageRender.get().getTextLineSpacing();
                startY += textSize;
            }
            startY += PageRender.get().getTextParaSpacing();
        }

        // Leftover lines become the final page. In scroll mode its height is the accumulated
        // startY, which includes the trailing paragraph spacing.
        if (textLines.size() != 0) {
            TextPage page = new TextPage();
            page.setBookId(bookId);
            page.setPosition(pages.size() + 1);
            page.setTitle(txtChapter.getName());
            page.setChapter(txtChapter.getChapter());
            page.setLines(new ArrayList<>(textLines));
            page.setTitleLines(titleLineCount);
            pages.add(page);
            textLines.clear();
            if (pageMode == PageMode.SCROLL) {
                page.setHeight((int) startY);
            } else {
                page.setHeight(mDisplayHeight);
            }
        }
        // Totals are only known after paging, so progress is filled in here. For example, page 3
        // of 12 gets "3/12", and its percent is NumUtils.div(3, 12, 2).
        for (TextPage textPage : pages) {
            textPage.setProgress(textPage.getPosition() + "/" + pages.size());
            textPage.setPercent(NumUtils.div(textPage.getPosition(), pages.size(), 2));
            textPage.setInAds(false);
        }
        return pages;
    }

    /**
     * Builds one page of type UNLOCK carrying the chapter's bonus and coin requirements. Its
     * position and progress are left unset.
     */
    private List<TextPage> loadLockedList(int bookId, CataloguesBean txtChapter) {
        List<TextPage> pageList = new ArrayList<>();
        TextPage textPage = new TextPage();
        List<TextLine> previewLines = loadPreviewLines(txtChapter);
        textPage.setLines(previewLines);
        textPage.setTitle(txtChapter.getName());
        textPage.setBookId(bookId);
        textPage.setChapter(txtChapter.getChapter());
        textPage.setHeight(mDisplayHeight);
        textPage.setType(TextPageType.UNLOCK);
        textPage.setNeedBonus(txtChapter.getNeedBonus());
        textPage.setNeedCoin(txtChapter.getNeedCoin());
        pageList.add(textPage);
        return pageList;
    }

    /**
     * Lays out the title and preview content the same way loadTxtPages does, but with no page
     * breaking, so the lines can run past mDisplayHeight.
     */
    private List<TextLine> loadPreviewLines(CataloguesBean txtChapter) {
        List<TextLine> textLines = new ArrayList<>();
        int pageMode = BookConfig.get().getPageMode();
        float titleSize = PageRender.get().getTitlePaint().getTextSize();
        float textSize = PageRender.get().getTextPaint().getTextSize();
        float startY = 0f;
        if (pageMode == PageMode.SCROLL && txtChapter.getChapter() > 1) {
            startY += PageRender.get().getTitleChapterSpacing();
        }

        // 获取标题的行信息
        int width = mDisplayWidth - PageRender.get().getMarginWidth() * 2;
        StaticLayout layout = new StaticLayout(txtChapter.getName(), PageRender.get().mTitlePaint, width, Layout.Alignment.ALIGN_NORMAL, 0, 0, true);
        for (int i = 0; i < layout.getLineCount(); i++) {
            String lineContent = txtChapter.getName().substring(layout.getLineStart(i), layout.getLineEnd(i));
            textLines.add(new TextLine(lineContent, startY, true));
            startY += PageRender.get().getTitleLineSpacing();
            startY += titleSize;
            if (i == layout.getLineCount() - 1) {
                startY += PageRender.get().getTitleParaSpacing();
            }
        }

        // 识别所有的段落
        String[] paragraphs = txtChapter.getContent().split("\n");
        for (String textRead : paragraphs) {
            // The indent here is six spaces, while loadTxtPages uses eight.
            String paragraph = "      " + textRead;
            // 绘制段落详细文字
            layout = new StaticLayout(paragraph, PageRender.get().mTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 0, 0, true);
            for (int i = 0; i < layout.getLineCount(); i++) {
                String lineContent = paragraph.substring(layout.getLineStart(i), layout.getLineEnd(i));
                // 最后一行多加一个\n
                if (i == layout.getLineCount() - 1) {
                    lineContent += "\n";
                }
                textLines.add(new TextLine(lineContent, startY));
                startY += PageRender.get().getTextLineSpacing();
                startY += textSize;
            }
            startY += PageRender.get().getTextParaSpacing();
        }
        return textLines;
    }
}
