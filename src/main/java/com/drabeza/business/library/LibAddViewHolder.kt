/*
 * Holder for the library list's add cell; it binds no data.
 */
package com.drabeza.business.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LibAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
