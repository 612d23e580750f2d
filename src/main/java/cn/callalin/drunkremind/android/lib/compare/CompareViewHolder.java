/*
 * Holds the views of one compare-list row and fills them from a car in bindCar. The list adapter
 * and click listeners call bindCar again whenever a row's checked state changes. The row shows a
 * checkbox or an invalid label, a status label, a picture, a title, an info line of board date,
 * mileage and city, a price, an optional colored tag and a detail button that opens the car.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.optimus.lib.image.ImageLoaderHelper;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.utils.DateFormatter;
import cn.callalin.drunkremind.android.utils.NumberFormatter;

public class CompareViewHolder extends RecyclerView.ViewHolder {
    ImageView carImage;
    ImageView check;
    TextView infoText;
    TextView invalidText;
    TextView nameText;
    TextView priceText;
    TextView statusText;
    /**
     * Gets a fresh OpenCarDetailListener on every bind, so it opens the car bound last.
     */
    View detailButton;
    TextView typeText;

    public CompareViewHolder(View view) {
        super(view);
        this.check = (ImageView) view.findViewById(R.id.check_compare);
        this.invalidText = (TextView) view.findViewById(R.id.tv_compare_invalid);
        this.statusText = (TextView) view.findViewById(R.id.tv_compare_status);
        this.carImage = (ImageView) view.findViewById(R.id.iv_compare_image);
        this.nameText = (TextView) view.findViewById(R.id.tv_compare_name);
        this.infoText = (TextView) view.findViewById(R.id.tv_compare_info);
        this.priceText = (TextView) view.findViewById(R.id.tv_compare_price);
        this.typeText = (TextView) view.findViewById(R.id.tv_compare_type);
        this.detailButton = view.findViewById(R.id.iv_compare_detail);
    }

    /**
     * checked is the checked state and selectable chooses between the checkbox and the invalid
     * label. tagText and tagColor are an optional tag. A null car leaves the row unchanged.
     */
    @SuppressLint({"SetTextI18n"})
    void bindCar(CarInfo carInfo, boolean checked, boolean selectable, String tagText, int tagColor) {
        if (carInfo == null) {
            return;
        }
        // Exactly one of the checkbox and the invalid label shows.
        if (selectable) {
            this.check.setVisibility(View.VISIBLE);
            this.invalidText.setVisibility(View.GONE);
        } else {
            this.check.setVisibility(View.GONE);
            this.invalidText.setVisibility(View.VISIBLE);
        }
        Integer num = carInfo.status2;
        int status = 1;
        if (num != null) {
            status = num.intValue();
        }
        // Status 2 shows one label, and 3, 4 and 9 show another. Any other value, including the
        // default 1 for a missing status, hides the label.
        if (status == 2) {
            this.statusText.setText("已售");
            this.statusText.setVisibility(View.VISIBLE);
        } else if (status == 3 || status == 4 || status == 9) {
            this.statusText.setText("已下架");
            this.statusText.setVisibility(View.VISIBLE);
        } else {
            this.statusText.setVisibility(View.GONE);
        }
        // The selected state, not visibility, carries the check, and it is set even when the
        // checkbox is hidden.
        this.check.setSelected(checked);
        // With no image, the view is cleared, so a previously loaded picture does not stay.
        if (carInfo.image != null) {
            ImageLoaderHelper.display(this.carImage, carInfo.image.small);
        } else {
            this.carImage.setImageDrawable(null);
        }
        // Same title format as the pager card; for example, year 2019 gives "Name 2019款 Model".
        this.nameText.setText(carInfo.getDisplayShortName() + " " + (carInfo.year != null ? carInfo.year + "款 " : " ") + carInfo.modelName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // When the date is empty, the board-date part and its separator are skipped, so the line
        // then starts with the mileage.
        if (StringUtils.isNotEmpty(carInfo.boardTime)) {
            spannableStringBuilder.append((CharSequence) DateFormatter.format(carInfo.boardTime));
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) " | ");
            // The span greys only the separator; alpha 0x19 is about 10% black.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#19000000")), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Mileage is divided by 10000 to give units of 万 (ten thousand) km; for example, 35000
        // becomes 3.5 before formatting, followed by 万公里.
        spannableStringBuilder.append((CharSequence) String.format("%s万公里", NumberFormatter.format(carInfo.mileage / 10000.0f, 2)));
        // City comes last, behind a separator colored the same way. With no date and a city, the
        // line reads mileage, separator, city.
        if (StringUtils.isNotEmpty(carInfo.cityName)) {
            int length2 = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) " | ");
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#19000000")), length2, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append((CharSequence) carInfo.cityName);
        }
        this.infoText.setText(spannableStringBuilder);
        // Every 万 is removed from the returned price text, leaving only the number.
        this.priceText.setText(carInfo.getOnSalePrice(2).replace("万", ""));
        // The tag shows only when the text is non-empty and the color is non-zero. Otherwise it is
        // hidden, which is what callers passing null and 0 get.
        if (!StringUtils.isNotEmpty(tagText) || tagColor == 0) {
            this.typeText.setVisibility(View.GONE);
        } else {
            this.typeText.setVisibility(View.VISIBLE);
            this.typeText.setText(tagText);
            this.typeText.setTextColor(tagColor);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(0);
            // The fill is transparent, with a 2 px border in the tag color at 30% of its alpha;
            // for example, alpha 255 gives (int) 76.5 = 76.
            gradientDrawable.setStroke(2, Color.argb((int) (Color.alpha(tagColor) * 0.3d), Color.red(tagColor), Color.green(tagColor), Color.blue(tagColor)));
            gradientDrawable.setCornerRadius(DimenUtils.dip2px(2.0f));
            this.typeText.setBackground(gradientDrawable);
        }
        this.detailButton.setOnClickListener(new OpenCarDetailListener(this, carInfo));
    }
}
