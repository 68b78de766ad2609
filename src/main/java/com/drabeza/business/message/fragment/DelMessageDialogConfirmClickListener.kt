/*
 * Deletes the adapter's selected messages from the local database when the dialog's confirm
 * callback fires. The delete runs on an io thread, and the fragment then handles the result and
 * shows a message on the main thread.
 */
package com.drabeza.business.message.fragment

import android.view.View

import com.drabeza.bookread.db.DBMessageRepository
import com.drabeza.bookread.widget.MyCustomDialog
import com.drabeza.business.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class DelMessageDialogConfirmClickListener(val fragment: MessageFragment) : MyCustomDialog.MyClickListener {
    override fun customViewCallBack(view: View?, rootView: View?) {
        // With the safe call, the Observable is never built or subscribed when compositeDisposable
        // is null, so no delete happens in that case.
        fragment.compositeDisposable?.add(
                Observable.create<Boolean> { emitter ->
                    emitter.onNext(
                            DBMessageRepository.getInstance()
                                    .deleteMessageByIds(fragment.mAdapter!!.selectedIds)
                    )
                }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    if (it == true) {
                                        // selectedIds is read again after the delete, so it
                                        // matches the deleted ids only if the selection did not
                                        // change in between.
                                        fragment.onDeleteMessageSuccess(fragment.mAdapter!!.selectedIds)
                                    }
                                    fragment.showMessage(R.string.del_success)
                                },
                                {}
                        )
        )
    }
}
