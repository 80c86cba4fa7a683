/*
 * Renders a list of article entries in a RecyclerView and picks one of five row layouts from each
 * entry's art_picmode string. getItemViewType maps the mode to a view type, onCreateViewHolder
 * inflates the matching layout and holder class, and onBindViewHolder works out the type again and
 * hands the row to the bind method for that layout. Every bind method reads the same DatasBean
 * fields and fills in the title, category, read count, an HTML-styled reading line, a comment
 * marker, an ad badge and one or more pictures loaded through Glide. A tap on a row's container
 * goes to the RecyclerItemListener given to setListener, and taps are dropped while no listener is
 * set.
 */
package com.evlelia.qmeiw.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.evlelia.qmeiw.R
import com.evlelia.qmeiw.adapter.holder.GridItemHolder
import com.evlelia.qmeiw.adapter.holder.IconCardHolder
import com.evlelia.qmeiw.adapter.holder.LinearCardHolder
import com.evlelia.qmeiw.adapter.holder.RelativeCardHolder
import com.evlelia.qmeiw.adapter.holder.RelativeProductHolder
import com.evlelia.qmeiw.callback.RecyclerItemListener
import com.evlelia.qmeiw.net.response.ArticleListResponseEntity.DatasBean

/**
 * The list may hold any objects, but only DatasBean entries match a specific layout, and every
 * bind method casts its entry to DatasBean. The context must be non-null by bind time, because
 * each Glide.with call uses context!!.
 */
class ArticleListAdapter(private var context: Context?, private var list: List<Any>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "ZQArticleListAdapter"
    /**
     * Created once in init from the constructor context and reused by every onCreateViewHolder
     * call.
     */
    private var inflater: LayoutInflater?
    private var viewTypeCard: Int = 0
    /**
     * viewTypeCard above is 0, which is the same value RecyclerView.Adapter's default
     * getItemViewType returns.
     */
    private val viewTypeSideImage = 1//M_PL_TR 侧边图
    private val viewTypeMultiImage = 2//M_TT_PB3 多图式
    private val viewTypeBanner = 3//M_TT_PBG banner式
    private val viewTypeLargeImage = 4//M_TT_PF 大图式

    /**
     * Null until setListener is called. Each row's click lambda reads this field when the tap
     * happens, not at bind time, so a listener set after binding still receives clicks.
     */
    private var listener: RecyclerItemListener? = null

    companion object {
        @JvmStatic fun getListener(adapter: ArticleListAdapter) = adapter.listener
    }

    init {
        inflater = LayoutInflater.from(context)

    }

    /**
     * Replaces any earlier listener, so only one listener receives clicks at a time.
     */
    fun setListener(listener: RecyclerItemListener) {
        this.listener = listener
    }

    /**
     * Compares art_picmode with five fixed codes. For example, "M_TT_PB3" returns 2, the
     * multi-image type. A non-DatasBean entry or an unknown code falls through to the default.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = list?.get(position)
        if (bean is DatasBean) {
            if (bean.art_picmode == "M_TL_PR") {//卡片式
                return viewTypeCard
            } else if (bean.art_picmode == "M_PL_TR") {//侧图式
                return viewTypeSideImage
            } else if (bean.art_picmode == "M_TT_PF") {//大图式
                return viewTypeLargeImage
            } else if (bean.art_picmode == "M_TT_PB3") {//多图式
                return viewTypeMultiImage
            } else if (bean.art_picmode == "M_TT_PBG") {//banner式
                return viewTypeBanner
            }
        }

        // The default is 0, equal to viewTypeCard, so entries that match no code are created and
        // bound as card rows.
        return super.getItemViewType(position)
    }

    /**
     * Each view type gets its own layout and holder class, and the bind method for that type
     * checks the holder with `is` and sets nothing if it gets another class. Inflating with
     * attachToRoot false leaves attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        //卡片式
        if (viewType == viewTypeCard) {
            return RelativeCardHolder(inflater?.inflate(R.layout.card_layout_relative, parent, false))
        } else if (viewType == viewTypeSideImage) {//侧图式
            return RelativeProductHolder(inflater?.inflate(R.layout.cell_relative_product, parent, false))
        } else if (viewType == viewTypeMultiImage) {//多图式
            return GridItemHolder(inflater?.inflate(R.layout.cell_grid_item, parent, false))
        } else if (viewType == viewTypeBanner) {//banner式
            return IconCardHolder(inflater?.inflate(R.layout.card_layout_icon, parent, false))
        } else if (viewType == viewTypeLargeImage) {//大图式
            return LinearCardHolder(inflater?.inflate(R.layout.cell_linear_product_c, parent, false))
        }
        // Reached only for a view type outside the five defined ones, which then uses the card
        // layout.
        return RelativeCardHolder(inflater?.inflate(R.layout.card_layout_relative, parent, false))
    }

    /**
     * A null list counts as empty, so no rows are shown.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * The type comes from the entry at this position, the same way onCreateViewHolder's type was
     * chosen, so it matches the holder class created for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        //卡片式
        if (type == viewTypeCard) {
            // An exception thrown while binding one row is caught and discarded. Views set before
            // the throw keep their new values, and the rest keep those from the holder's earlier
            // row.
            try {
                bindCardItem(holder, position)
            } catch (e: Exception) {
            }

        } else if (type == viewTypeSideImage) {//侧图式
            try {
                bindSideImageItem(holder, position)
            } catch (e: Exception) {
            }

        } else if (type == viewTypeMultiImage) {//多图式
            try {
                bindMultiImageItem(holder, position)
            } catch (e: Exception) {
            }

        } else if (type == viewTypeBanner) {//banner 式
            try {
                bindBannerItem(holder, position)
            } catch (e: Exception) {
            }

        } else if (type == viewTypeLargeImage) {//大图式
            try {
                bindLargeImageItem(holder, position)
            } catch (e: Exception) {
            }

        }
    }

    /**
     * 绑定卡片式item
     */
    private fun bindCardItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // position indexes the same list that getItemCount counts.
        val bean: DatasBean = list?.get(position) as DatasBean
        var title = bean.art_title ?: ""
        var typeName = bean.art_typename ?: ""
        var visit = bean.vistts ?: ""
        var readDesc = bean.read_desc ?: ""
        var readPrice = bean.read_price ?: ""
        var readUnit = bean.read_unit ?: ""
        var bold = bean.bold
        // Becomes 0 when art_ad is null, and only the value 1 shows the ad badge below.
        var adFlag = bean.art_ad?.toInt() ?: 0//是否是广告,默认不是
        var commentCount: Int = bean.allcomment
        if (holder is RelativeCardHolder) {
            holder.title?.setText(title)
            holder.price?.setText(typeName)
            // Shows the read count followed by the suffix 阅读; a null vistts shows the suffix
            // alone.
            holder.oldPrice?.setText(visit + "阅读")
            //布尔值：是否加粗显示  0不加粗 1加粗显示
            if (readDesc != "" && readPrice != "" && readUnit != "") {
                // Built only when all three reading fields are non-empty. For example, readDesc
                // "A", readPrice "5" and readUnit "B" with bold 1 give A in #EC472D, then 5 in
                // bold #FF0000, then B in #EC472D. Any other bold value drops only the <b> tag.
                var pText = "";
                if (bold == 1) {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<b><font color='#FF0000'>" + readPrice + "</font></b>" + "<font color='#EC472D'>" + readUnit + "</font>"
                } else {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<font color='#FF0000'>" + readPrice + "</font>" + "<font color='#EC472D'>" + readUnit + "</font>"
                }
                holder.tag?.setText(Html.fromHtml(pText))
            } else {
                holder.tag?.setText("")
            }
            // Visibility is set in both branches so a reused holder does not keep the marker from
            // its earlier row. The ad badge below follows the same rule.
            if (commentCount > 0) holder.subtitle?.visibility = View.VISIBLE//判断评论数显示评论标签
            else holder.subtitle?.visibility = View.GONE
            if (adFlag == 1) {//判断广告标签显示
                holder.badge?.visibility = View.VISIBLE
            } else {
                holder.badge?.visibility = View.GONE
            }

            // isReadOver is compared with true, so a null value counts as unread. Read titles turn
            // grey (#9F9F9F) and the rest use #272727, set every time because holders are reused.
            if (bean.isReadOver == true) {
                holder.title?.setTextColor(Color.parseColor("#9F9F9F"))
            } else {
                holder.title?.setTextColor(Color.parseColor("#272727"))
            }
            var images = bean.art_pic
            // Only the first picture is used, passed to Glide as its string form. When art_pic is
            // null or empty the image is cleared, so a reused holder shows no earlier picture.
            if (images != null && images.size > 0) {
                Glide.with(context!!)
                        .asBitmap()
                        .load("" + images.get(0))
                        .into(holder.image)
            } else {
                Glide.with(context!!).clear(holder.image)
            }
            // position is captured at bind time and passed to onRecyclerViewClick together with
            // the clicked view.
            holder.container?.setOnClickListener { listener?.onRecyclerViewClick(it, position) }
        }
    }


    /**
     * 侧图式item绑定
     */
    private fun bindSideImageItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Uses the same field reads and display rules as bindCardItem; only the holder class and
        // its cell_relative_product layout differ.
        val bean: DatasBean = list?.get(position) as DatasBean
        var title = bean.art_title ?: ""
        var typeName = bean.art_typename ?: ""
        var visit = bean.vistts ?: ""
        var readDesc = bean.read_desc ?: ""
        var readPrice = bean.read_price ?: ""
        var readUnit = bean.read_unit ?: ""
        var bold = bean.bold
        var adFlag = bean.art_ad?.toInt() ?: 0
        var commentCount: Int = bean.allcomment
        if (holder is RelativeProductHolder) {
            holder.title?.setText(title)
            holder.price?.setText(typeName)
            holder.oldPrice?.setText(visit + "阅读")
            //布尔值：是否加粗显示  0不加粗 1加粗显示
            if (readDesc != "" && readPrice != "" && readUnit != "") {
                var pText = "";
                if (bold == 1) {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<b><font color='#FF0000'>" + readPrice + "</font></b>" + "<font color='#EC472D'>" + readUnit + "</font>"
                } else {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<font color='#FF0000'>" + readPrice + "</font>" + "<font color='#EC472D'>" + readUnit + "</font>"
                }
                holder.tag?.setText(Html.fromHtml(pText))
            } else {
                holder.tag?.setText("")
            }

            if (commentCount > 0) holder.subtitle?.visibility = View.VISIBLE
            else holder.subtitle?.visibility = View.GONE
            if (adFlag == 1) {
                holder.badge?.visibility = View.VISIBLE
            } else {
                holder.badge?.visibility = View.GONE
            }


            if (bean.isReadOver == true) {
                holder.title?.setTextColor(Color.parseColor("#9F9F9F"))
            } else {
                holder.title?.setTextColor(Color.parseColor("#272727"))
            }
            // Only the first picture is loaded, converted to its string form before it goes to
            // Glide.
            var images = bean.art_pic
            if (images != null && images.size > 0) {
                Glide.with(context!!)
                        .asBitmap()
                        .load("" + images.get(0))
                        .into(holder.image)
            }
            holder.container?.setOnClickListener { listener?.onRecyclerViewClick(it, position) }
        }
    }

    /**
     * 多图式item绑定
     */
    private fun bindMultiImageItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Uses the same field reads as bindCardItem, mapped onto GridItemHolder's numbered views:
        // text2 shows the category, text3 the read count and text4 the reading line.
        val bean: DatasBean = list?.get(position) as DatasBean
        var title = bean.art_title ?: ""
        var typeName = bean.art_typename ?: ""
        var visit = bean.vistts ?: ""
        var readDesc = bean.read_desc ?: ""
        var readPrice = bean.read_price ?: ""
        var readUnit = bean.read_unit ?: ""
        var bold = bean.bold
        var adFlag = bean.art_ad?.toInt() ?: 0
        var commentCount: Int = bean.allcomment
        if (holder is GridItemHolder) {
            holder.title?.setText(title)
            holder.text2?.setText(typeName)
            holder.text3?.setText(visit + "阅读")
            //布尔值：是否加粗显示  0不加粗 1加粗显示
            if (readDesc != "" && readPrice != "" && readUnit != "") {
                var pText = "";
                if (bold == 1) {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<b><font color='#FF0000'>" + readPrice + "</font></b>" + "<font color='#EC472D'>" + readUnit + "</font>"
                } else {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<font color='#FF0000'>" + readPrice + "</font>" + "<font color='#EC472D'>" + readUnit + "</font>"
                }
                holder.text4?.setText(Html.fromHtml(pText))
            } else {
                holder.text4?.setText("")
            }
            // In this layout text1 works as the comment marker and image4 as the ad badge.
            if (commentCount > 0) holder.text1?.visibility = View.VISIBLE
            else holder.text1?.visibility = View.GONE
            if (adFlag == 1) {
                holder.image4?.visibility = View.VISIBLE
            } else {
                holder.image4?.visibility = View.GONE
            }


            if (bean.isReadOver == true) {
                holder.title?.setTextColor(Color.parseColor("#9F9F9F"))
            } else {
                holder.title?.setTextColor(Color.parseColor("#272727"))
            }
            var images = bean.art_pic
            if (images != null && images.size > 0) {
                // One picture fills image1, two fill image1 and image2, and three or more fill the
                // first three slots and ignore the rest. Slots beyond the picture count are
                // cleared, so a reused holder shows no earlier pictures there.
                if (images.size == 1) {
                    // The picture entry is passed to load as it is, without the string conversion
                    // used in bindCardItem.
                    Glide.with(context!!)
                            .asBitmap()
                            .load(images.get(0))
                            .into(holder.image1)
                    Glide.with(context!!).clear(holder.image2)
                    Glide.with(context!!).clear(holder.image3)
                } else if (images.size == 2) {
                    Glide.with(context!!)
                            .asBitmap()
                            .load(images.get(0))
                            .into(holder.image1)
                    Glide.with(context!!)
                            .asBitmap()
                            .load(images.get(1))
                            .into(holder.image2)
                    Glide.with(context!!).clear(holder.image3)
                } else {
                    Glide.with(context!!)
                            .asBitmap()
                            .load(images.get(0))
                            .into(holder.image1)
                    Glide.with(context!!)
                            .asBitmap()
                            .load(images.get(1))
                            .into(holder.image2)
                    Glide.with(context!!)
                            .asBitmap()
                            .load(images.get(2))
                            .into(holder.image3)
                }
            }
            holder.container?.setOnClickListener { listener?.onRecyclerViewClick(it, position) }
        }
    }


    /**
     * banner式绑定
     */
    private fun bindBannerItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Banner rows use IconCardHolder, where note shows the read count and icon shows the first
        // picture.
        val bean: DatasBean = list?.get(position) as DatasBean
        var title = bean.art_title ?: ""
        var typeName = bean.art_typename ?: ""
        var visit = bean.vistts ?: ""
        var readDesc = bean.read_desc ?: ""
        var readPrice = bean.read_price ?: ""
        var readUnit = bean.read_unit ?: ""
        var bold = bean.bold
        var adFlag = bean.art_ad?.toInt() ?: 0
        var commentCount: Int = bean.allcomment
        if (holder is IconCardHolder) {
            holder.title?.setText(title)
            holder.price?.setText(typeName)
            // Same read count text as the other layouts, shown in the note view here.
            holder.note?.setText(visit + "阅读")
            //布尔值：是否加粗显示  0不加粗 1加粗显示
            if (readDesc != "" && readPrice != "" && readUnit != "") {
                var pText = "";
                if (bold == 1) {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<b><font color='#FF0000'>" + readPrice + "</font></b>" + "<font color='#EC472D'>" + readUnit + "</font>"
                } else {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<font color='#FF0000'>" + readPrice + "</font>" + "<font color='#EC472D'>" + readUnit + "</font>"
                }
                holder.tag?.setText(Html.fromHtml(pText))
            } else {
                holder.tag?.setText("")
            }
            if (commentCount > 0) holder.subtitle?.visibility = View.VISIBLE
            else holder.subtitle?.visibility = View.GONE
            if (adFlag == 1) {
                holder.badge?.visibility = View.VISIBLE
            } else {
                holder.badge?.visibility = View.GONE
            }


            if (bean.isReadOver == true) {
                holder.title?.setTextColor(Color.parseColor("#9F9F9F"))
            } else {
                holder.title?.setTextColor(Color.parseColor("#272727"))
            }
            var images = bean.art_pic
            // Only the first picture goes into the icon view, converted to its string form like in
            // bindCardItem.
            if (images != null && images.size > 0) {
                Glide.with(context!!)
                        .asBitmap()
                        .load("" + images.get(0))
                        .into(holder.icon)
            }
            holder.container?.setOnClickListener { listener?.onRecyclerViewClick(it, position) }
        }
    }

    /**
     * 大图式绑定
     */
    private fun bindLargeImageItem(holder: RecyclerView.ViewHolder?, position: Int) {
        // Large-image rows use LinearCardHolder with the same field reads, reading-line rules and
        // marker visibility as bindCardItem.
        val bean: DatasBean = list?.get(position) as DatasBean
        var title = bean.art_title ?: ""
        var typeName = bean.art_typename ?: ""
        var visit = bean.vistts ?: ""
        var readDesc = bean.read_desc ?: ""
        var readPrice = bean.read_price ?: ""
        var readUnit = bean.read_unit ?: ""
        var bold = bean.bold
        var adFlag = bean.art_ad?.toInt() ?: 0
        var commentCount: Int = bean.allcomment
        if (holder is LinearCardHolder) {
            holder.title?.setText(title)
            holder.price?.setText(typeName)
            holder.oldPrice?.setText(visit + "阅读")
            //布尔值：是否加粗显示  0不加粗 1加粗显示
            if (readDesc != "" && readPrice != "" && readUnit != "") {
                var pText = "";
                if (bold == 1) {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<b><font color='#FF0000'>" + readPrice + "</font></b>" + "<font color='#EC472D'>" + readUnit + "</font>"
                } else {
                    pText = "<font color='#EC472D'>" + readDesc + "</font>" + "<font color='#FF0000'>" + readPrice + "</font>" + "<font color='#EC472D'>" + readUnit + "</font>"
                }
                holder.tag?.setText(Html.fromHtml(pText))
            } else {
                holder.tag?.setText("")
            }
            if (commentCount > 0) holder.subtitle?.visibility = View.VISIBLE
            else holder.subtitle?.visibility = View.GONE
            if (adFlag == 1) {
                holder.badge?.visibility = View.VISIBLE
            } else {
                holder.badge?.visibility = View.GONE
            }

            // The first picture is passed to load as it is, without the string conversion, and
            // fills the single image view.
            var images = bean.art_pic
            if (images != null && images.size > 0) {
                Glide.with(context!!)
                        .asBitmap()
                        .load(images.get(0))
                        .into(holder.image)
            }

            // Same click wiring as the other rows: the bind-time position and the tapped view go
            // to the current listener.
            holder.container?.setOnClickListener { listener?.onRecyclerViewClick(it, position) }
        }
    }


}
