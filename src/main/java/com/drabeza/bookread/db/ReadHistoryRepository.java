/*
 * Reading-history data in one place: remote calls go through the network API and local calls
 * through the read-history DAO. The work of each stream runs off the main thread and its result
 * arrives on the Android main thread, and nothing runs until it is subscribed. getHistory is the
 * only synchronous method and runs its query on the calling thread.
 */
package com.drabeza.bookread.db;

import com.drabeza.bookread.db.beans.ReadHistoryBean;
import com.drabeza.bookread.net.NetworkManager;
import com.drabeza.net.entity.BaseModel;
import com.drabeza.bookread.net.response.ResponseTransformer;
import com.drabeza.bookread.read.bean.CommonBeanWrapper;
import com.drabeza.bookread.utils.schedulers.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class ReadHistoryRepository {
    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static ReadHistoryRepository INSTANCE;

    protected ReadHistoryRepository() {
    }

    public static ReadHistoryRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ReadHistoryRepository();
        }
        return INSTANCE;
    }

    /**
     * 获取用户阅读历史
     */
    public Observable<List<ReadHistoryBean>> getHistoryFromRemote(int page, int pageSize) {
        // The response passes through ResponseTransformer.handleResult before its item list is
        // unwrapped. The thread choice comes from SchedulerProvider instead of fixed schedulers.
        return NetworkManager.getInstance().getApiInterface()
                .getReadHistory(page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<CommonBeanWrapper<ReadHistoryBean>, ObservableSource<List<ReadHistoryBean>>>() {
                    @Override
                    public ObservableSource<List<ReadHistoryBean>> apply(@NonNull CommonBeanWrapper<ReadHistoryBean> historyBeanCommonBeanWrapper) throws Exception {
                        // In RxJava 2, Observable.just rejects null, so a wrapper with null items
                        // reaches the subscriber as an error rather than an empty list.
                        return Observable.just(historyBeanCommonBeanWrapper.items);
                    }
                })
                .compose(SchedulerProvider.getInstance().applySchedulers());
    }

    /**
     * 清空用户阅读历史
     */
    public Observable<BaseModel> clearHistory() {
        return NetworkManager.getInstance().getApiInterface()
                .clearReadHistory()
                .compose(SchedulerProvider.getInstance().applySchedulers());
    }

    /**
     * 删除一条阅读记录
     */
    public Completable removeHistory(int bookId) {
        // fromCallable discards the count of deleted rows. The Completable finishes normally even
        // when no record for bookId existed.
        return Completable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return NovelsEDatabase.getInstance().readHistoryDao().delRecord(bookId);
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 插入本地阅读记录
     */
    public Observable<Boolean> insertHistory(ReadHistoryBean bean) {
        //时间默认设置为当前时间。
        bean.setTime(System.currentTimeMillis());
        // The timestamp above is set when this method is called, not when the stream is
        // subscribed.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                long[] result = NovelsEDatabase.getInstance().readHistoryDao().insertRecord(bean);
                // Emits true when the DAO returns at least one row id, and false for null or an
                // empty array.
                emitter.onNext(result != null && result.length > 0);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 批量插入本地阅读记录
     */
    public Completable insertHistory(List<ReadHistoryBean> historyBeans) {
        return Completable.fromCallable(new Callable<long[]>() {
            @Override
            public long[] call() {
                // Each bean gets a timestamp 5 ms earlier than the one before it. With now at
                // 1000, three beans get 995, 990 and 985, so list order is kept as descending
                // time.
                long time = System.currentTimeMillis();
                for (ReadHistoryBean historyBean : historyBeans) {
                    time = time - 5;
                    historyBean.setTime(time);
                }
                return NovelsEDatabase.getInstance().readHistoryDao().insertRecord(historyBeans);
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新本地阅读记录
     */
    public Observable<Integer> updateHistory(ReadHistoryBean bean) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Exception {
                //本地不存在该书阅读记录的时候直接返回错误
                int result = -1;
                if (NovelsEDatabase.getInstance().readHistoryDao().getRecordByBookId(bean.getBookId()) != null) {
                    result = NovelsEDatabase.getInstance().readHistoryDao().updateRecord(bean);
                }
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取本地阅读记录
     */
    public ReadHistoryBean getHistory(int bookId) {
        // Returns null when no record exists for bookId, which is the case updateHistory tests
        // for. This call is not moved to a background thread.
        return NovelsEDatabase.getInstance().readHistoryDao().getRecordByBookId(bookId);
    }

}
