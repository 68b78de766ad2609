/*
 * Wraps the Room catalogue DAO in RxJava types. Both insert methods and the remove method run
 * their DAO call on the io scheduler and deliver results on the Android main thread, while
 * getCatalog queries synchronously on the caller's thread. The repository is a lazily created
 * singleton.
 */
package com.drabeza.bookread.db;

import com.drabeza.bookread.read.page.cache.rooms.CataloguesBean;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class CatalogRepository {

    private static CatalogRepository INSTANCE;

    protected CatalogRepository() {
    }

    public static CatalogRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CatalogRepository();
        }
        return INSTANCE;
    }

    public Observable<Boolean> insertCatalogues(CataloguesBean catalogues) {
        // Nothing touches the database until subscribed; each subscription runs the insert again.
        return Observable.<Boolean>create(emitter -> {
            long[] longs = NovelsEDatabase.getInstance().catalogBeanDao().insertCatalogues(catalogues);
            // A null or empty row-id array emits false; any returned id emits true, then the
            // stream completes.
            emitter.onNext(longs != null && longs.length > 0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable insertCatalogues(List<CataloguesBean> cataloguesBean) {
        // fromCallable discards the returned row ids, so subscribers see only completion or an
        // error.
        return Completable.fromCallable(new Callable<long[]>() {
                    @Override
                    public long[] call() {
                        return NovelsEDatabase.getInstance().catalogBeanDao().insertCatalogues(cataloguesBean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable removeCatalogues(int bookId) {
        return Completable.fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        // The deleted-row count is discarded as well; deleting zero rows still
                        // completes normally.
                        return NovelsEDatabase.getInstance().catalogBeanDao().delCatalogues(bookId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public CataloguesBean getCatalog(int bookId) {
        // Runs on the calling thread, which the database's main-thread query setting permits even
        // on the UI thread.
        return NovelsEDatabase.getInstance().catalogBeanDao().getCataloguesByBookId(bookId);
    }
}
