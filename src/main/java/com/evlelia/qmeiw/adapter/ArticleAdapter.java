/*
 * Shows a list of article records in a RecyclerView and picks one of five card layouts for each
 * row from the record's picture-mode string. getItemViewType maps that string to a type number,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder works out the
 * type again and hands the row to the matching bind method. Each bind method fills in the title,
 * the category text, the visit count, an optional HTML price line, the comment and ad indicators,
 * and images loaded through Glide. It then attaches a click listener that sends the row position
 * back through the shared clickListener field. Rows whose mode is null or unrecognised fall back
 * to the plain relative card.
 */
package com.evlelia.qmeiw.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evlelia.qmeiw.R;
import com.evlelia.qmeiw.adapter.holder.GridItemHolder;
import com.evlelia.qmeiw.adapter.holder.IconCardHolder;
import com.evlelia.qmeiw.adapter.holder.LinearCardHolder;
import com.evlelia.qmeiw.adapter.holder.RelativeCardHolder;
import com.evlelia.qmeiw.adapter.holder.RelativeProductHolder;
import com.evlelia.qmeiw.callback.RecyclerItemListener;
import com.evlelia.qmeiw.net.response.ExitAppResponse.DatasBean;

import java.util.List;

public final class ArticleAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Never assigned in this class, so it keeps the int default 0. That is also the value
     * RecyclerView.Adapter's default getItemViewType returns, which is why rows with an unmatched
     * mode get this layout.
     */
    private int viewTypeRelative;
    /**
     * The constructor sets the types to 1 through 4. They only need to differ from each other and
     * from 0, because the same fields are compared in getItemViewType, onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int viewTypeThumbRelative;
    private final int viewTypeMultiImage;
    private final int viewTypeThumbLinear;
    private final int viewTypeLinear;

    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor stores this list by reference, and getItemCount and every bind method read
     * it directly. After changing it, call one of the adapter's notify methods so the RecyclerView
     * picks up the change.
     */
    private List<DatasBean> list;
    /**
     * Stays null until setClickListener is called; every row click listener checks for null before
     * forwarding.
     */
    private RecyclerItemListener clickListener;

    /**
     * Safe to call after rows are bound, because each click looks the listener up through
     * getClickListener when it happens, not when the row was bound.
     */
    public final void setClickListener(RecyclerItemListener listener) {
        clickListener = listener;
    }

    /**
     * The inflater is built once from the given context, and the same context is passed to
     * Glide.with for every image load. The list must not be null, because getItemCount
     * dereferences it.
     */
    public ArticleAdapter(Context context, List<DatasBean> list) {
        super();
        viewTypeThumbRelative = 1;
        viewTypeMultiImage = 2;
        viewTypeThumbLinear = 3;
        viewTypeLinear = 4;

        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Example: "M_TT_PB3" gives type 2, the three-image grid. A null mode or any other code goes
     * to the superclass, which returns 0 and so lands on the relative card.
     */
    @Override
    public int getItemViewType(int position) {

        // the article's picture mode decides the card layout
        String type = list.get(position).getArt_picmode();

        // A switch on a null String throws NullPointerException, so a null mode must skip the
        // switch and reach the default return.
        if (type != null) {
            switch (type) {
                case "M_TL_PR":
                    return viewTypeRelative;
                case "M_TT_PBG":
                    return viewTypeThumbLinear;
                case "M_PL_TR":
                    return viewTypeThumbRelative;
                case "M_TT_PB3":
                    return viewTypeMultiImage;
                case "M_TT_PF":
                    return viewTypeLinear;
            }
        }

        return super.getItemViewType(position);

    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches rows itself.
     * The final fallback is not reached for any number getItemViewType returns, since those are
     * always 0 through 4.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeRelative) {
            return new RelativeCardHolder(
                    inflater.inflate(R.layout.list_card_widget, parent, false));
        } else if (viewType == viewTypeThumbRelative) {
            return new RelativeProductHolder(
                    inflater.inflate(R.layout.list_card_widget_mini, parent, false));
        } else if (viewType == viewTypeMultiImage) {
            return new GridItemHolder(
                    inflater.inflate(R.layout.list_card_gridview, parent, false));
        } else if(viewType == viewTypeThumbLinear) {
            return new IconCardHolder(
                    inflater.inflate(R.layout.list_card_iconstyle,parent,false));
        } else if (viewType == viewTypeLinear){
            return new LinearCardHolder(
                    inflater.inflate(R.layout.list_card_linearlayout,parent,false));
        }

        return new RelativeCardHolder(
                inflater.inflate(R.layout.list_card_widget, parent, false));

    }

    @Override
    public int getItemCount() {
        // The row count is the list's size at the moment RecyclerView asks.
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The type is computed again from the row's data. Each bind method also checks the
        // holder's class, so a holder of another class is left untouched instead of causing a
        // ClassCastException.
        int viewType = this.getItemViewType(position);

        if (viewType == viewTypeRelative) {
            // Any exception thrown while binding ends that bind early and is swallowed. An example
            // is a NumberFormatException from an ad flag that is not a number. Views set before
            // the failure keep their new values, and the rest keep what the reused holder showed
            // before.
            try {
                bindRelativeHolder(holder, position);
            } catch (Exception e) {
                // binding errors are ignored
            }
        } else if (viewType == viewTypeThumbRelative) {
            try {
                bindThumbRelativeHolder(holder, position);
            } catch (Exception e) {
                // binding errors are ignored
            }
        } else if (viewType == viewTypeMultiImage) {
            try {
                bindMultiImageHolder(holder, position);
            } catch (Exception e) {
                // binding errors are ignored
            }
        } else if(viewType == viewTypeThumbLinear){
            try{
                bindThumbLinearHolder(holder,position);
            } catch (Exception e){
                // binding errors are ignored
            }
        } else if (viewType == viewTypeLinear){
            try{
                bindLinearHolder(holder,position);
            }catch(Exception e){
                // binding errors are ignored
            }
        }
    }

    /**
     * Binds the full-width card. Every value is read and defaulted before any view is touched, so
     * a failure in that first part leaves the whole row as it was.
     */
    private final void bindLinearHolder(ViewHolder holder, int position){
        DatasBean bean = list.get(position);

        String title = bean.getArt_title();
        if (title == null)
            title = "";
        String sh = bean.getArt_typename();
        if (sh == null)
            sh = "";
        // The count is turned into text here. For example, 120 becomes "120" and is shown followed
        // by the fixed suffix added below.
        String hit = String.valueOf(bean.getVistts());

        String rd = bean.getRead_desc();
        if (rd == null)
            rd = "";
        String rp = bean.getRead_price();
        if (rp == null)
            rp = "";
        String ru = bean.getRead_unit();
        if (ru == null)
            ru = "";

        // Only the value 1 makes the price bold; any other value gives the plain variant.
        int isBold = bean.getBold();

        String isAd = bean.getArt_ad();
        // The ad flag comes as text and is parsed. "1" shows the badge below, any other whole
        // number hides it, null counts as 0, and text that is not a whole number throws
        // NumberFormatException, which onBindViewHolder catches.
        int ad = (isAd != null) ? (Integer.parseInt(isAd)) : (0);

        int isAllowComment = bean.getAllowcomment();

        if(holder != null){
            if(holder instanceof LinearCardHolder){
                LinearCardHolder linearCardHolder = (LinearCardHolder) holder;

                TextView titleTv = linearCardHolder.getTitle();
                if(titleTv != null){
                    titleTv.setText(title);
                }

                // The holder getters are used by slot, whatever their names: the type name goes
                // into getPrice and the visit count into getOldPrice.
                TextView shTv = linearCardHolder.getPrice();
                if(shTv != null){
                    shTv.setText(sh);
                }

                TextView hitTv = linearCardHolder.getOldPrice();
                if(hitTv != null){
                    hitTv.setText(hit + "阅读");
                }

                // The price line appears only when description, price and unit are all non-empty.
                // Otherwise the tag is set to empty text so a reused row does not keep an earlier
                // price.
                if(!"".equals(rd) && !"".equals(rp) && !"".equals(ru)){
                    // Example: description "only ", price "9.9" and unit " each" with bold 1 give
                    // "9.9" in bold #FF0000 between two #EC472D pieces. With any other bold value
                    // the same colours are used without the bold tag. The pieces are inserted as
                    // they are, so any markup inside them is parsed by Html.fromHtml.
                    String readPrice = isBold == 1?"<font color='#EC472D'>" + rd + "</font>" +
                            "<b><font color='#FF0000'>" + rp +
                            "</font></b><font color='#EC472D'>" + ru + "</font>"
                            :"<font color='#EC472D'>" + rd + "</font>" +
                            "<font color='#FF0000'>" + rp + "</font>" +
                            "<font color='#EC472D'>" + ru + "</font>";
                    TextView tagTv = linearCardHolder.getTag();
                    if(tagTv != null){
                        tagTv.setText(Html.fromHtml(readPrice));
                    }
                } else {
                    TextView tagTv = linearCardHolder.getTag();
                    if(tagTv != null){
                        tagTv.setText("");
                    }
                }

                // Any value above 0 shows the subtitle view. Zero or a negative value sets it to
                // GONE, so it takes no space.
                if(isAllowComment > 0) {
                    TextView subtitleTV = linearCardHolder.getSubtitle();
                    if(subtitleTV != null){
                        subtitleTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    TextView subtitleTV = linearCardHolder.getSubtitle();
                    if(subtitleTV != null){
                        subtitleTV.setVisibility(View.GONE);
                    }
                }
                // Only an ad flag of exactly 1 shows the badge; for example, 2 or 0 hides it with
                // GONE.
                if(ad == 1) {
                    ImageView adImg = linearCardHolder.getBadge();
                    if (adImg != null){
                        adImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView adImg = linearCardHolder.getBadge();
                    if (adImg != null){
                        adImg.setVisibility(View.GONE);
                    }
                }

                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
                // the first picture url is the card's image, as on the other layouts.
                Object pic = bean.getArt_pic() != null && bean.getArt_pic().size() > 0 ? bean.getArt_pic().get(0) : null;
                // Unlike the other layouts, a load is always started, with an empty string when
                // there is no url. Glide then replaces any request still attached to the reused
                // image view.
                if (pic == null)
                    pic = "";

                builder.load(pic).into(linearCardHolder.getImage());

                LinearLayout container = linearCardHolder.getContainer();
                if(container != null){
                    // The position is captured at bind time. A click reports the position from the
                    // row's last bind, not a value looked up at click time.
                    container.setOnClickListener(new LinearClickListener(this, position));
                }
            }
        }
    }

    /**
     * Handles fields the same way as the linear card, but the visit count goes to getNote and the
     * first picture to getIcon. When there is no url, no load is started for the icon.
     */
    private final void bindThumbLinearHolder(ViewHolder holder, int position){
        DatasBean bean = list.get(position);

        String title = bean.getArt_title();
        if (title == null)
            title = "";

        String sh = bean.getArt_typename();
        if (sh == null)
            sh = "";

        Integer hit = bean.getVistts();

        String rd = bean.getRead_desc();
        if (rd == null)
            rd = "";
        String rp = bean.getRead_price();
        if (rp == null)
            rp = "";
        String ru = bean.getRead_unit();
        if (ru == null)
            ru = "";

        int isBold = bean.getBold();

        String isAd = bean.getArt_ad();
        int ad = (isAd != null) ? (Integer.parseInt(isAd)) : (0);

        int isAllowComment = bean.getAllowcomment();

        if(holder != null){
            if(holder instanceof IconCardHolder){
                IconCardHolder iconCardHolder = (IconCardHolder) holder;

                TextView titleTv = iconCardHolder.getTitle();
                if(titleTv != null){
                    titleTv.setText(title);
                }

                TextView shTv = iconCardHolder.getPrice();
                if(shTv != null){
                    shTv.setText(sh);
                }

                TextView hitTv = iconCardHolder.getNote();
                if(hitTv != null){
                    hitTv.setText(hit + "阅读");
                }

                if(!"".equals(rd) && !"".equals(rp) && !"".equals(ru)){
                    String readPrice = isBold == 1?"<font color='#EC472D'>" + rd + "</font>" +
                            "<b><font color='#FF0000'>" + rp +
                            "</font></b><font color='#EC472D'>" + ru + "</font>"
                            :"<font color='#EC472D'>" + rd + "</font>" +
                            "<font color='#FF0000'>" + rp + "</font>" +
                            "<font color='#EC472D'>" + ru + "</font>";
                    TextView tagTv = iconCardHolder.getTag();
                    if(tagTv != null){
                        tagTv.setText(Html.fromHtml(readPrice));
                    }
                } else {
                    TextView tagTv = iconCardHolder.getTag();
                    if(tagTv != null){
                        tagTv.setText("");
                    }
                }

                if(isAllowComment > 0) {
                    TextView subtitleTV = iconCardHolder.getSubtitle();
                    if(subtitleTV != null){
                        subtitleTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    TextView subtitleTV = iconCardHolder.getSubtitle();
                    if(subtitleTV != null){
                        subtitleTV.setVisibility(View.GONE);
                    }
                }
                if(ad == 1) {
                    ImageView adImg = iconCardHolder.getBadge();
                    if (adImg != null){
                        adImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView adImg = iconCardHolder.getBadge();
                    if (adImg != null){
                        adImg.setVisibility(View.GONE);
                    }
                }

                // Only the first url is used, even when the list has more.
                if (bean.getArt_pic() != null && bean.getArt_pic().size() > 0) {
                    // Prefixing "" turns the element into a String before loading; a null element
                    // becomes the text "null".
                    Glide.with(context).asBitmap().load("" + bean.getArt_pic().get(0)).into(iconCardHolder.getIcon());
                }

                LinearLayout container = iconCardHolder.getContainer();
                if(container != null){
                    container.setOnClickListener(new ThumbLinearClickListener(this, position));
                }
            }
        }
    }

    /**
     * Binds the three-image grid. Text goes to getText1 through getText4 under the same rules as
     * the other cards, the ad badge is getImage4, and image slots 1 to 3 take the first urls in
     * order.
     */
    private final void bindMultiImageHolder(ViewHolder holder, int position) {
        DatasBean bean = list.get(position);

        String title = bean.getArt_title();
        if (title == null)
            title = "";
        String sh = bean.getArt_typename();
        if (sh == null)
            sh = "";

        // If the getter yields null, the string concatenation below prints the count as "null".
        Integer hit = bean.getVistts();

        String rd = bean.getRead_desc();
        if (rd == null)
            rd = "";
        String rp = bean.getRead_price();
        if (rp == null)
            rp = "";
        String ru = bean.getRead_unit();
        if (ru == null)
            ru = "";

        int isBold = bean.getBold();

        String isAd = bean.getArt_ad();
        int ad = (isAd != null) ? (Integer.parseInt(isAd)) : (0);

        int isAllowComment = bean.getAllowcomment();

        if (holder != null) {
            if (holder instanceof GridItemHolder) {
                GridItemHolder multiImageHolder = (GridItemHolder) holder;

                TextView titleTv = multiImageHolder.getTitle();
                if (titleTv != null) {
                    titleTv.setText(title);
                }

                TextView shTv = multiImageHolder.getText2();
                if (shTv != null) {
                    shTv.setText(sh);
                }

                TextView hitTv = multiImageHolder.getText3();
                if (hitTv != null) {
                    hitTv.setText(hit + "阅读");
                }

                // Same price rule as the other cards: all three parts must be non-empty, or
                // getText4 is cleared.
                if (!"".equals(rd) && !"".equals(rp) && !"".equals(ru)) {
                    String readPrice = ((isBold == 1) ?
                            ("<font color='#EC472D'>" + rd + "</font>" +
                                    "<b><font color='#FF0000'>" + rp +
                                    "</font></b><font color='#EC472D'>" + ru + "</font>") :
                            ("<font color='#EC472D'>" + rd + "</font>" +
                                    "<font color='#FF0000'>" + rp + "</font>" +
                                    "<font color='#EC472D'>" + ru + "</font>"));
                    TextView tagTv = multiImageHolder.getText4();
                    if (tagTv != null) {
                        tagTv.setText(Html.fromHtml(readPrice));
                    }
                } else {
                    TextView tagTv = multiImageHolder.getText4();
                    if (tagTv != null) {
                        tagTv.setText("");
                    }
                }

                // Here getText1 plays the subtitle role, shown only when comments are allowed
                // (value above 0).
                if (isAllowComment > 0) {
                    TextView subtitleTV = multiImageHolder.getText1();
                    if (subtitleTV != null) {
                        subtitleTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    TextView subtitleTV = multiImageHolder.getText1();
                    if (subtitleTV != null) {
                        subtitleTV.setVisibility(View.GONE);
                    }
                }
                if(ad == 1) {
                    ImageView adImg = multiImageHolder.getImage4();
                    if (adImg != null){
                        adImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView adImg = multiImageHolder.getImage4();
                    if (adImg != null){
                        adImg.setVisibility(View.GONE);
                    }
                }

                List<String> picUrls = bean.getArt_pic();
                // With a null or empty url list, no slot is loaded or cleared.
                if (bean.getArt_pic() != null && picUrls.size() > 0) {
                    // fill up to three images, as many as there are urls
                    switch (picUrls.size()) {
                        case 1:
                            Glide.with(context).asBitmap().load(picUrls.get(0)).into((multiImageHolder.getImage1()));
                            // a reused row may still show another article's pictures in the free slots.
                            Glide.with(context).clear(multiImageHolder.getImage2());
                            Glide.with(context).clear(multiImageHolder.getImage3());
                            break;
                        // Two urls fill slots 1 and 2 and clear slot 3.
                        case 2:
                            Glide.with(context).asBitmap().load(picUrls.get(0)).into((multiImageHolder.getImage1()));
                            Glide.with(context).asBitmap().load(picUrls.get(1)).into((multiImageHolder.getImage2()));
                            Glide.with(context).clear(multiImageHolder.getImage3());
                            break;
                        // Three or more urls fill all three slots. For example, a list of five
                        // loads indexes 0, 1 and 2 and ignores the rest.
                        default:
                            Glide.with(context).asBitmap().load(picUrls.get(0)).into((multiImageHolder.getImage1()));
                            Glide.with(context).asBitmap().load(picUrls.get(1)).into((multiImageHolder.getImage2()));
                            Glide.with(context).asBitmap().load(picUrls.get(2)).into((multiImageHolder.getImage3()));
                    }
                }

                // The grid row is clickable through its LinearLayout container. The click reports
                // the position captured now.
                LinearLayout container = multiImageHolder.getContainer();
                if (container != null) {
                    container.setOnClickListener(new GridClickListener(this, position));
                }
            }
        }
    }

    /**
     * Binds the small card with the picture beside the text. It differs from bindRelativeHolder in
     * its holder class, layout and click listener type; text rules and badge logic are the same.
     */
    private final void bindThumbRelativeHolder(ViewHolder holder, int position){
        DatasBean bean = list.get(position);

        String title = bean.getArt_title();
        if (title == null)
            title = "";
        String sh = bean.getArt_typename();
        if (sh == null)
            sh = "";

        Integer hit = bean.getVistts();

        String rd = bean.getRead_desc();
        if (rd == null)
            rd = "";
        String rp = bean.getRead_price();
        if (rp == null)
            rp = "";
        String ru = bean.getRead_unit();
        if (ru == null)
            ru = "";

        int isBold = bean.getBold();

        String isAd = bean.getArt_ad();
        int ad = (isAd != null) ? (Integer.parseInt(isAd)) : (0);

        int isAllowComment = bean.getAllowcomment();

        // A holder of any other class gets nothing set, although the data above has already been
        // read.
        if(holder != null){
            if(holder instanceof RelativeProductHolder){
                RelativeProductHolder relativeProductHolder = (RelativeProductHolder) holder;

                TextView titleTv = relativeProductHolder.getTitle();
                if(titleTv != null){
                    titleTv.setText(title);
                }

                TextView shTv = relativeProductHolder.getPrice();
                if(shTv != null){
                    shTv.setText(sh);
                }

                TextView hitTv = relativeProductHolder.getOldPrice();
                if(hitTv != null){
                    hitTv.setText(hit + "阅读");
                }

                // The same three-part, non-empty check and bold choice as the other cards apply
                // here.
                if(!"".equals(rd) && !"".equals(rp) && !"".equals(ru)){
                    String readPrice = isBold == 1?"<font color='#EC472D'>" + rd + "</font>" +
                            "<b><font color='#FF0000'>" + rp +
                            "</font></b><font color='#EC472D'>" + ru + "</font>"
                            :"<font color='#EC472D'>" + rd + "</font>" +
                            "<font color='#FF0000'>" + rp + "</font>" +
                            "<font color='#EC472D'>" + ru + "</font>";
                    TextView tagTv = relativeProductHolder.getTag();
                    if(tagTv != null){
                        tagTv.setText(Html.fromHtml(readPrice));
                    }
                } else {
                    TextView tagTv = relativeProductHolder.getTag();
                    if(tagTv != null){
                        tagTv.setText("");
                    }
                }

                if(isAllowComment > 0) {
                    TextView subtitleTV = relativeProductHolder.getSubtitle();
                    if(subtitleTV != null){
                        subtitleTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    TextView subtitleTV = relativeProductHolder.getSubtitle();
                    if(subtitleTV != null){
                        subtitleTV.setVisibility(View.GONE);
                    }
                }
                if(ad == 1) {
                    ImageView adImg = relativeProductHolder.getBadge();
                    if (adImg != null){
                        adImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView adImg = relativeProductHolder.getBadge();
                    if (adImg != null){
                        adImg.setVisibility(View.GONE);
                    }
                }

                // Only the first url is loaded into getImage; with no url, no request is made.
                if (bean.getArt_pic() != null && (bean.getArt_pic()).size() > 0) {
                    Glide.with(context).asBitmap().load("" + bean.getArt_pic().get(0)).into(relativeProductHolder.getImage());
                }

                // In this layout the clickable container is a RelativeLayout rather than a
                // LinearLayout.
                RelativeLayout container = relativeProductHolder.getContainer();
                if(container != null){
                    container.setOnClickListener(new ThumbRelativeClickListener(this, position));
                }
            }
        }
    }

    /**
     * Binds the default card, which is also used for rows with a null or unrecognised picture
     * mode. The type name, visit count and price line go to getPrice, getOldPrice and getTag.
     */
    private final void bindRelativeHolder(ViewHolder holder, int position) {
        DatasBean bean = list.get(position);

        String title = bean.getArt_title();
        if (title == null)
            title = "";

        String sh = bean.getArt_typename();
        if (sh == null)
            sh = "";

        Integer hit = bean.getVistts();

        String rd = bean.getRead_desc();
        if (rd == null)
            rd = "";
        String rp = bean.getRead_price();
        if (rp == null)
            rp = "";
        String ru = bean.getRead_unit();
        if (ru == null)
            ru = "";

        int isBold = bean.getBold();

        String isAd = bean.getArt_ad();
        int ad = (isAd != null) ? (Integer.parseInt(isAd)) : (0);

        int isAllowComment = bean.getAllowcomment();

        // A null holder or a holder of another class is skipped without error.
        if (holder != null) {
            if (holder instanceof RelativeCardHolder) {
                RelativeCardHolder relativeCardHolder = (RelativeCardHolder) holder;

                TextView titleTv = relativeCardHolder.getTitle();
                if (titleTv != null) {
                    titleTv.setText(title);
                }

                TextView shTv = relativeCardHolder.getPrice();
                if (shTv != null) {
                    shTv.setText(sh);
                }

                TextView hitTv = relativeCardHolder.getOldPrice();
                if (hitTv != null) {
                    hitTv.setText(hit + "阅读");
                }

                // Example: an empty unit with a non-empty description and price still fails this
                // check, so the tag is cleared.
                if (!"".equals(rd) && !"".equals(rp) && !"".equals(ru)) {
                    String readPrice = (isBold == 1) ?
                            ("<font color='#EC472D'>" + rd + "</font>" +
                            "<b><font color='#FF0000'>" + rp +
                            "</font></b><font color='#EC472D'>" + ru + "</font>") :
                            ("<font color='#EC472D'>" + rd + "</font>" +
                            "<font color='#FF0000'>" + rp + "</font>" +
                            "<font color='#EC472D'>" + ru + "</font>");
                    TextView tagTv = relativeCardHolder.getTag();
                    if (tagTv != null) {
                        tagTv.setText(Html.fromHtml(readPrice));
                    }
                } else {
                    TextView tagTv = relativeCardHolder.getTag();
                    if (tagTv != null) {
                        tagTv.setText("");
                    }
                }

                if (isAllowComment > 0) {
                    TextView subtitleTV = relativeCardHolder.getSubtitle();
                    if (subtitleTV != null) {
                        subtitleTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    TextView subtitleTV = relativeCardHolder.getSubtitle();
                    if (subtitleTV != null) {
                        subtitleTV.setVisibility(View.GONE);
                    }
                }
                if(ad == 1) {
                    ImageView adImg = relativeCardHolder.getBadge();
                    if (adImg != null){
                        adImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    ImageView adImg = relativeCardHolder.getBadge();
                    if (adImg != null){
                        adImg.setVisibility(View.GONE);
                    }
                }

                // The first picture url, when present, is loaded as a Bitmap into getImage.
                if (bean.getArt_pic() != null && (bean.getArt_pic()).size() > 0) {
                    Glide.with(context).asBitmap().load("" + bean.getArt_pic().get(0)).into(relativeCardHolder.getImage());
                }

                // Clicking the whole RelativeLayout reports this row's bind-time position.
                RelativeLayout container = relativeCardHolder.getContainer();
                if (container != null) {
                    container.setOnClickListener(new RelativeClickListener(this, position));
                }
            }
        }
    }

    /**
     * Static accessor that the package's click listener classes use to read the listener at click
     * time. It returns whatever setClickListener last stored, which is null by default.
     */
    public static final RecyclerItemListener getClickListener(ArticleAdapter adapter) {
        return adapter.clickListener;
    }
}
