/*
 * Gets a book's encrypted chapter files, checks each against a CRC, decrypts and inflates it into
 * a plain-text file, and reports the result on EventBus. A chapter's file name is the same in two
 * cache folders: one for encrypted downloads and one for decrypted text. If the decrypted file
 * already exists, nothing is downloaded. Batch downloads run one at a time through an OkDownload
 * DownloadContext. Tasks that end without completing go into a Room table, and
 * handleUnCompletedTask later replays them through downloadCacheTask. Each task carries its key,
 * target path, URL and chapter data as tags, which the end-of-task handlers read back. The single
 * instance's downloadContext, initOffset, allSize and mBookId are shared by all calls.
 */
package com.drabeza.bookread.read.page.cache;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.drabeza.bookread.read.bean.ZipUrlBean;
import com.drabeza.bookread.read.page.cache.rooms.ChapterDownLoadBean;
import com.drabeza.bookread.utils.CacheDirUtils;
import com.drabeza.bookread.utils.FileUtils;
import com.drabeza.bookread.utils.ReadMMKV;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadContextListener;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.greenrobot.eventbus.EventBus;

public enum BookCacheManager {
    instance;

    /**
     * PlEncryptUtil.realKey joins this with each chapter's unzip code to form the decryption key.
     */
    private String salt = SALT;

    /**
     * Holds the context built by the most recent handleTaskInBatch or downloadCacheTask call,
     * replacing any earlier one. doAfterDownloadFinish stops it once a whole-book download reaches
     * allSize.
     */
    public DownloadContext downloadContext = null;

    /**
     * Counts chapters decrypted in "book_download" mode. doAfterDownloadFinish increments it and
     * saves it under DOWNLOAD_PROGRESS plus the book id.
     */
    public int initOffset = 0;

    /**
     * Expected chapter total for a whole-book download, compared with initOffset. The queue is
     * only stopped while this is positive.
     */
    public int allSize = 1;

    /**
     * Book id of the latest batch, set by handleTaskInBatch.
     */
    public String mBookId ="0";

    public static final String TAG = "BookCacheManager";

    public static final String SALT = "SALT_PLACEHOLDER";

    /**
     * Tag keys are the consecutive values 1 to 9, each naming one piece of per-task data in
     * OkDownload's tag map. They must stay distinct or one tag would overwrite another.
     */
    public static final int TAG_KEY = 1;

    public static final int TAG_PATH = TAG_KEY + 1;

    public static final int TAG_URL = TAG_PATH + 1;

    public static final int TAG_NAME = TAG_URL + 1;

    public static final int TAG_BOOK_ID = TAG_NAME + 1;

    public static final int TAG_TYPE = TAG_BOOK_ID + 1;

    public static final int TAG_CHAPTER = TAG_TYPE + 1;

    public static final int TAG_CRC = TAG_CHAPTER + 1;

    public static final int TAG_UNZIP_CODE = TAG_CRC + 1;

    /**
     * Prefix of the saved progress key; for book "42" the key is "download_progress42".
     */
    public static final String DOWNLOAD_PROGRESS = "download_progress";

    /**
     * Subfolder of the disk cache that holds decrypted chapter text.
     */
    public static final String BOOK_PATH = "books";

    /**
     * Subfolder of the disk cache that holds downloaded encrypted chapter files.
     */
    public static final String BOOK_SOURCE_PATH = "encrypt-files";

    /**
     * Reads the whole file into memory and compares PlEncryptUtil.crc of its bytes with the
     * expected value.
     */
    public boolean checkFileIntegrity(long crc, File file){
        return  PlEncryptUtil.crc(FileIOUtils.readFile2BytesByStream(file)) == crc;
    }

    public String getBooksDirectory() {
        return CacheDirUtils.getDiskCacheDir(Utils.getApp(), BOOK_PATH);
    }

    public String getBookSourcesDirectory() {
        return CacheDirUtils.getDiskCacheDir(Utils.getApp(), BOOK_SOURCE_PATH);
    }

    /**
     * Example: book "42", chapter 7 gives "42-7-" followed by PlEncryptUtil.md5 of the name. The
     * same name is used in both cache folders, so an existing file in either one can be found
     * without any index.
     */
    public String nameToFileName(String name, String bookId, int bookChapter) {
        return new StringBuilder(bookId).append("-").append(bookChapter).append("-")
                .append(PlEncryptUtil.md5(name))
                .toString();

    }

    /**
     * Each chapter takes one of three paths. If the decrypted file exists, an event is posted. If
     * a matching encrypted source is present, it is decrypted now and an event is posted.
     * Otherwise a download task is queued. The queue is then started serially.
     */
    public void handleTaskInBatch(List<ZipUrlBean> bookList, String bookId, String type) {
        mBookId = bookId;
        String booksDirectory = getBooksDirectory();
        String bookSourcesDirectory = getBookSourcesDirectory();
        File booksDirectoryFile = new File(booksDirectory);
        File bookSourcesDirectoryFile = new File(bookSourcesDirectory);
        // mkdir creates only the last folder level, so the disk cache folder itself must already
        // exist.
        if (!booksDirectoryFile.exists()) {
            booksDirectoryFile.mkdir();
        }
        if (!bookSourcesDirectoryFile.exists()) {
            bookSourcesDirectoryFile.mkdir();
        }

        DownloadContext.QueueSet set = new DownloadContext.QueueSet();

        // Queue-wide defaults; setPassIfAlreadyCompleted(false) makes OkDownload fetch again even
        // if it records the file as complete.
        DownloadContext.Builder builder = set.setParentPathFile(bookSourcesDirectoryFile)
                .setMinIntervalMillisCallbackProcess(3000)
                .setPassIfAlreadyCompleted(false)
                .commit();


        // Walks the list from last to first, so tasks are bound, and run serially, in reverse list
        // order.
        for (int i = bookList.size() - 1; i >= 0; i--) {
            LogUtils.aTag("BookCacheManagerchapter", "chapter"+bookList.get(i).getChapter());
            ZipUrlBean bookBean = bookList.get(i);
            String fileName = nameToFileName(bookBean.getName(), bookId, bookBean.getChapter());
            File file = new File(booksDirectory, fileName);

            if (file.exists()) {
                // Sticky posting lets a subscriber that registers later still get the event. This
                // event is built without a chapter number, unlike the one below.
                EventBus.getDefault().postSticky(new BookManagerEvent(bookBean.getUrl(), bookBean.getName(),
                        bookId, file.getAbsolutePath(), type));
            } else {
                String key = PlEncryptUtil.realKey(bookBean.getUnzipCode(), salt);
                File sourceFile = new File(bookSourcesDirectory, fileName);
                long crc = bookBean.getCrc();
                if (sourceFile.exists() && checkFileIntegrity(crc, sourceFile)) {
                    decryptFile(sourceFile, file, key);
                    EventBus.getDefault().postSticky(new BookManagerEvent(bookBean.getUrl(), bookBean.getName(),
                            bookId, file.getAbsolutePath(), type, bookBean.getChapter()));
                } else {
                    // The bean's URL is decoded before downloading. TAG_URL keeps the undecoded
                    // form, so events from downloads carry the same URL as events from cached
                    // chapters.
                    DownloadTask task = new DownloadTask.Builder(EncodeUtils.urlDecode(bookBean.getUrl()), bookSourcesDirectoryFile)
                            .setFilename(fileName)
                            .setMinIntervalMillisCallbackProcess(60)
                            .setPassIfAlreadyCompleted(false)
                            .build();
                    // The listener callbacks receive only the task, so every value that
                    // decryption, events and the database row need is stored here as a tag.
                    task.addTag(TAG_KEY, key);
                    task.addTag(TAG_PATH, file.getAbsolutePath());
                    task.addTag(TAG_URL, bookBean.getUrl());
                    task.addTag(TAG_NAME, bookBean.getName());
                    task.addTag(TAG_BOOK_ID, bookId);
                    task.addTag(TAG_TYPE, type);
                    task.addTag(TAG_CRC,bookBean.getCrc());
                    task.addTag(TAG_CHAPTER,bookBean.getChapter());
                    task.addTag(TAG_UNZIP_CODE,bookBean.getUnzipCode());

                    // Adds the task to the context being built, so it runs as part of the serial
                    // queue.
                    builder.bindSetTask(task);
                    task.cancel();
                }
            }
        }
        // tasks that did not complete, kept so they can be resumed later
        List<DownloadTask> tasks = new ArrayList<>();
        // Tasks that did not complete are collected. Completed ones are decrypted and announced.
        // When the queue ends, a sticky string is posted and the collected tasks are written to
        // the database for a later resume.
        downloadContext = builder.setListener(new DownloadContextListener() {
            @Override
            public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
                if (cause != EndCause.COMPLETED) {
                    tasks.add(task);
                }else {
                    try {

                        // Short pause before the finished file is read and decrypted.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    doAfterDownloadFinish(task, cause);
                }
            }

            @Override
            public void queueEnd(DownloadContext context) {
                EventBus.getDefault().postSticky("BOOK_BATCH_DOWNLOADED");
                saveTaskListToDatabase(tasks);
            }
        }).build();


        // When every chapter was already on disk there are no tasks, so neither "downloading" nor
        // "downloaded" is posted.
        if (ObjectUtils.isEmpty(downloadContext.getTasks())) return;
        EventBus.getDefault().postSticky("BOOK_BATCH_DOWNLOADING");

        // startOnSerial runs the bound tasks one after another; the null argument leaves only the
        // context listener set above.
        downloadContext.startOnSerial(null);
    }

    /**
     * Same mapping as saveTaskListToDatabase, for one task. Integer.parseInt throws on a
     * non-numeric book id tag, and the CRC tag must be a boxed Long, as the batch methods store
     * it.
     */
    private void saveTaskToDatabase(DownloadTask task) {
        ChapterDownLoadBean chapterDownLoadBean = new ChapterDownLoadBean();
        chapterDownLoadBean.bookId = Integer.parseInt((String) task.getTag(TAG_BOOK_ID));
        chapterDownLoadBean.crc = (Long) task.getTag(TAG_CRC);
        chapterDownLoadBean.chapter = (int) task.getTag(TAG_CHAPTER);
        chapterDownLoadBean.name = (String) task.getTag(TAG_NAME);
        chapterDownLoadBean.unzipCode = (String) task.getTag(TAG_UNZIP_CODE);
        chapterDownLoadBean.url = (String) task.getTag(TAG_URL);
        NovelChapterDatabase.getInstance().chapterDownloadDao().insertChapter(chapterDownLoadBean);
    }

    /**
     * Builds the rows on the calling thread and inserts them on the io scheduler; errors are only
     * printed. An empty or null list writes nothing.
     */
    private void saveTaskListToDatabase(List<DownloadTask> tasks) {

        if(ObjectUtils.isEmpty(tasks))return;
        List<ChapterDownLoadBean> beans = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask task = tasks.get(i);
            ChapterDownLoadBean chapterDownLoadBean = new ChapterDownLoadBean();
            chapterDownLoadBean.bookId = Integer.parseInt((String) task.getTag(TAG_BOOK_ID));
            chapterDownLoadBean.crc = (Long) task.getTag(TAG_CRC);
            chapterDownLoadBean.chapter = (int) task.getTag(TAG_CHAPTER);
            chapterDownLoadBean.name = (String) task.getTag(TAG_NAME);
            chapterDownLoadBean.unzipCode = (String) task.getTag(TAG_UNZIP_CODE);
            chapterDownLoadBean.url = (String) task.getTag(TAG_URL);

            beans.add(chapterDownLoadBean);

        }
        Observable.fromCallable(() -> NovelChapterDatabase.getInstance().chapterDownloadDao().insertChapter(beans))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                o -> {
                }, Throwable::printStackTrace);

    }

    /**
     * Deletes the pending row for one book and chapter, once a resumed download has been
     * decrypted.
     */
    private void removeTaskFromDatabase(DownloadTask task) {
        int bookId = Integer.parseInt((String) task.getTag(TAG_BOOK_ID));
        int chapter = (int) task.getTag(TAG_CHAPTER);
        NovelChapterDatabase.getInstance().chapterDownloadDao().deleteDownloaded(bookId, chapter);
    }

    /**
     * Clears every pending download row, off the main thread.
     */
    public void removeAllTaskFromDatabase(){
        Observable.fromCallable(() -> NovelChapterDatabase.getInstance().chapterDownloadDao().deleteAll())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                o -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Loads all pending rows on the io scheduler, then passes them to downloadCacheTask on the
     * main thread.
     */
    public void handleUnCompletedTask(){
        Observable.fromCallable(() -> NovelChapterDatabase.getInstance().chapterDownloadDao().getAll())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(chapterDownLoadBeans -> {
                    downloadCacheTask(chapterDownLoadBeans);
                }, Throwable::printStackTrace);
    }

    /**
     * Resumes downloads saved by saveTaskListToDatabase. It uses the same cache checks as
     * handleTaskInBatch but posts no per-chapter events and sets no TAG_TYPE. A chapter whose
     * decrypted file already exists is skipped.
     */
    public void downloadCacheTask(List<ChapterDownLoadBean> beans) {

        if(ObjectUtils.isEmpty(beans))return;

        String booksDirectory = getBooksDirectory();
        String bookSourcesDirectory = getBookSourcesDirectory();
        File booksDirectoryFile = new File(booksDirectory);
        File bookSourcesDirectoryFile = new File(bookSourcesDirectory);
        if (!booksDirectoryFile.exists()) {
            booksDirectoryFile.mkdir();
        }
        if (!bookSourcesDirectoryFile.exists()) {
            bookSourcesDirectoryFile.mkdir();
        }

        DownloadContext.QueueSet set = new DownloadContext.QueueSet();

        DownloadContext.Builder builder = set.setParentPathFile(bookSourcesDirectoryFile)
                .setMinIntervalMillisCallbackProcess(3000)
                .setPassIfAlreadyCompleted(false)
                .commit();

        // Reverse order, as in handleTaskInBatch.
        for (int i = beans.size() - 1; i >= 0; i--) {
            ChapterDownLoadBean bookBean = beans.get(i);
            String fileName = nameToFileName(bookBean.name, String.valueOf(bookBean.bookId), bookBean.chapter);
            File file = new File(booksDirectory, fileName);

            if (!file.exists()) {
                String key = PlEncryptUtil.realKey(bookBean.unzipCode, salt);
                File sourceFile = new File(bookSourcesDirectory, fileName);
                long crc = bookBean.crc;
                if (sourceFile.exists() && checkFileIntegrity(crc, sourceFile)) {
                    decryptFile(sourceFile, file, key);
                } else {
                    DownloadTask task = new DownloadTask.Builder(EncodeUtils.urlDecode(bookBean.url), bookSourcesDirectoryFile)
                            .setFilename(fileName)
                            .setMinIntervalMillisCallbackProcess(60)
                            .setPassIfAlreadyCompleted(false)
                            .build();
                    task.addTag(TAG_KEY, key);
                    task.addTag(TAG_PATH, file.getAbsolutePath());
                    task.addTag(TAG_URL, bookBean.url);
                    task.addTag(TAG_NAME, bookBean.name);
                    task.addTag(TAG_BOOK_ID, String.valueOf(bookBean.bookId));
                    task.addTag(TAG_CRC,bookBean.crc);
                    task.addTag(TAG_CHAPTER,bookBean.chapter);
                    task.addTag(TAG_UNZIP_CODE,bookBean.unzipCode);

                    builder.bindSetTask(task);
                    task.cancel();
                }
            }
        }
        downloadContext = builder.setListener(new DownloadContextListener() {
            @Override
            public void taskEnd(DownloadContext context, DownloadTask task, EndCause cause, Exception realCause, int remainCount) {
                // A completed task is decrypted and its row removed. A task that ends any other
                // way keeps its row, so the next handleUnCompletedTask call tries it again.
                if (cause == EndCause.COMPLETED) {
                    try {

                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    File file = task.getFile();
                    File desFile = new File((String) task.getTag(TAG_PATH));
                    decryptFile(file, desFile, (String) task.getTag(TAG_KEY));
                    removeTaskFromDatabase(task);
                }
            }

            @Override
            public void queueEnd(DownloadContext context) {
                EventBus.getDefault().postSticky("BOOK_BATCH_DOWNLOADED");
            }
        }).build();
        if (ObjectUtils.isEmpty(downloadContext.getTasks())) return;
        EventBus.getDefault().postSticky("BOOK_BATCH_DOWNLOADING");

        downloadContext.startOnSerial(null);
    }



    /**
     * Fetches one chapter right away rather than through the batch queue, with the same cache
     * checks first. The shared listener field decrypts and announces the chapter when the download
     * completes.
     */
    public void handleNextTask(String bookId, ZipUrlBean bookBean, String type) {
        String key = PlEncryptUtil.realKey(bookBean.getUnzipCode(), salt);
        String booksDirectory = getBooksDirectory();
        String bookSourcesDirectory = getBookSourcesDirectory();

        File booksDirectoryFile = new File(booksDirectory);
        File bookSourcesDirectoryFile = new File(bookSourcesDirectory);
        if (!booksDirectoryFile.exists()) {
            booksDirectoryFile.mkdir();
        }

        if (!bookSourcesDirectoryFile.exists()) {
            bookSourcesDirectoryFile.mkdir();
        }

        String fileName = nameToFileName(bookBean.getName(), bookId, bookBean.getChapter());
        File file = new File(booksDirectory, fileName);


        if (file.exists()) {

            EventBus.getDefault().postSticky(new BookManagerEvent(bookBean.getUrl(), bookBean.getName(),
                    bookId, file.getAbsolutePath(), type,bookBean.getChapter()));

        } else {

            File sourceFile = new File(bookSourcesDirectory, fileName);
            long crc = bookBean.getCrc();
            if (sourceFile.exists() && checkFileIntegrity(crc, sourceFile)) {
                decryptFile(sourceFile, file, key);
                EventBus.getDefault().postSticky(new BookManagerEvent(bookBean.getUrl(), bookBean.getName(),
                        bookId, file.getAbsolutePath(), type,bookBean.getChapter()));
            } else {
                // Priority 999 with a 200 ms progress interval; unlike the batch tasks, this one
                // is not bound to a DownloadContext.
                DownloadTask task = new DownloadTask.Builder(EncodeUtils.urlDecode(bookBean.getUrl()), bookSourcesDirectoryFile)
                         .setFilename(fileName)
                        .setPriority(999)

                        .setMinIntervalMillisCallbackProcess(200)
                        .setPassIfAlreadyCompleted(false)
                        .build();

                task.addTag(TAG_KEY, key);
                task.addTag(TAG_PATH, file.getAbsolutePath());
                task.addTag(TAG_URL, bookBean.getUrl());
                task.addTag(TAG_NAME, bookBean.getName());
                task.addTag(TAG_BOOK_ID, bookId);
                task.addTag(TAG_TYPE, type);
                task.addTag(TAG_CHAPTER,bookBean.getChapter());

                // OkDownload's execute runs the download on the calling thread and reports through
                // the given listener.
                task.execute(listener);
            }
        }
    }


    /**
     * Reads the whole encrypted file, decrypts it with the key, inflates the result and writes it
     * as UTF-8 text. The encrypted source is deleted only when no IOException occurred first; on
     * failure the error is printed and the source is kept.
     */
    private void decryptFile(File inputFile, File desFile, String key) {
        // The whole file is held in one byte array sized from its length.
        int size = (int) inputFile.length();
        byte[] buffer = new byte[size];
        BufferedInputStream bis = null;
        BufferedWriter bw = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(inputFile));
            bis.read(buffer, 0, buffer.length);
            byte[] bytes = PlEncryptUtil.decrypt(key, buffer);
             bytes = decompress(bytes);


            bw = new BufferedWriter(new FileWriter(desFile));
            bw.write(new String(bytes, "UTF-8"));

            inputFile.delete();
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (null != bw) {
                try {
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            if (null != bis) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inflates a zlib stream in 1024-byte steps into a stream first sized to the input length. Any
     * inflation error comes back wrapped in an IOException.
     */
    public static byte[] decompress(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.reset();
        inflater.setInput(data);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        try {
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buf);
                // Zero output while the inflater still wants input or a dictionary means it can
                // make no more progress; this check stops the loop from spinning forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    // 数据不完整：不会再有输出
                    throw new DataFormatException("incomplete deflate stream");
                }
                outputStream.write(buf, 0, count);
            }
            data = outputStream.toByteArray();
        } catch (Exception e) {
            // Frees the inflater's native resources on the error path; the success path does the
            // same after the finally block.
            inflater.end();
            throw new IOException(e);
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        inflater.end();
        return data;
    }

    /**
     * Downloads one file through FileUtils.getTxtFileFromServer on the io scheduler, then decrypts
     * it on the main thread and posts a sticky event. A null result emits nothing, so no
     * decryption or event follows.
     */
    public void downSingleFile(String url, String name, String bookId, String type, String desFilePath, String key,
            File sourceFile, File saveFile) {
        Observable.<File>create(emitter -> {
            try {
                File txtFileFromServer = FileUtils.getTxtFileFromServer(Utils.getApp(), url, sourceFile, saveFile);
                if (txtFileFromServer == null) {
                    return;
                }
                emitter.onNext(txtFileFromServer);
            } catch (Exception e) {
                emitter.onError(e);
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(downloaded -> {
            File desFile = new File(desFilePath);
            decryptFile(downloaded, desFile, key);
            EventBus.getDefault().postSticky(new BookManagerEvent(url, name, bookId, desFile.getAbsolutePath(), type));
        }, Throwable::printStackTrace, () -> {
        });
    }


    /**
     * Rebuilds the event data from the task's tags after a completed download and decrypts the
     * file first. Example: with allSize 20, the 20th decrypted chapter makes initOffset 20, which
     * stops the queue, saves 20 as progress and posts a BookDownloadEvent with 20 of 20.
     */
    private void doAfterDownloadFinish(DownloadTask task, EndCause cause){
        File file = task.getFile();
        File desFile = new File((String) task.getTag(TAG_PATH));
        String url = (String) task.getTag(TAG_URL);
        String name = (String) task.getTag(TAG_NAME);
        String bookId = (String) task.getTag(TAG_BOOK_ID);
        String type = (String) task.getTag(TAG_TYPE);
        // For "book_download" the chapter tag is not read and 0 is used.
        int chapter = "book_download".equals(type) ? 0 : (int) task.getTag(TAG_CHAPTER);
        decryptFile(file, desFile, (String) task.getTag(TAG_KEY));

        if ("book_download".equals(type)) {
            // Progress counts only when decryption actually produced the output file.
            if (desFile.exists()){
                ++initOffset;
                if (allSize > 0 && initOffset == allSize){
                    downloadContext.stop();
                }
                ReadMMKV.INSTANCE.put(DOWNLOAD_PROGRESS + bookId,initOffset);
                EventBus.getDefault().postSticky(new BookDownloadEvent(url, name,
                        bookId, desFile.getAbsolutePath(), type,initOffset,allSize));
            }

        } else {
            EventBus.getDefault().postSticky(new BookManagerEvent(url, name,
                    bookId, desFile.getAbsolutePath(), type,chapter));
        }
    }

    /**
     * Shared by every handleNextTask call; only taskEnd acts, and only for a completed download.
     */
    private DownloadListener listener = new DownloadListener() {
        @Override
        public void taskStart(DownloadTask task) {
        }

        @Override
        public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        public void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {
        }

        @Override
        public void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

        }

        @Override
        public void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

        }

        @Override
        public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

        }

        @Override
        public void fetchStart(DownloadTask task, int blockIndex, long contentLength) {

        }

        @Override
        public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {

        }

        @Override
        public void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {

        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
            if (cause == EndCause.COMPLETED) {
                doAfterDownloadFinish(task,cause);
            }
        }
    };
}
