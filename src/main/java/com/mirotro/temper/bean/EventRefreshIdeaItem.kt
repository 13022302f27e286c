/*
 * Bundles an IdeaListBean with a position and an Int type code.
 */
package com.mirotro.temper.bean

data class EventRefreshIdeaItem(var bean: IdeaListBean,var position:Int,var ideaType:Int)
