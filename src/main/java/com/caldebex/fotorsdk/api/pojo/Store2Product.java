/*
 * Models one subscription product with numeric prices, a display price string (money) and a list
 * of Templates for page configuration, and formats prices for display. Each formatting method
 * takes the non-numeric characters of money as a currency code. It places that code before or
 * after the number according to moneyCodeFront, which checks whether money starts with a
 * non-digit. handlerPriceDesc fills {name} and {name/n} placeholders in a text with prices from a
 * given product. equals and hashCode use the same field set, which leaves out price and
 * price_currency_code.
 */
package com.caldebex.fotorsdk.api.pojo;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.utils.LanguageUtils;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 订阅商品
 */
public final class Store2Product implements INonProguard, Serializable {
    /**
     * This numeric price feeds every calculation here; in handlerPriceDesc a value of 0 prints
     * "--" in place of a price.
     */
    public double googlePrice;

    /**
     * Used in place of googlePrice only for the p2 placeholder, and only when it is above 0.
     */
    public double introductoryPrice;

    public boolean priceLoadFinish;

    /**
     * Templates is Serializable as well, so the product serializes as a whole provided the list
     * implementation does.
     */
    public List<Templates> subscribeProductTemplates;


    private long id;

    public int proType; // 商品类型 1：专业版

    /**
     * Also decides the billing cycle: a "month" or "week" substring marks month or week products,
     * and anything else, null included, counts as yearly.
     */
    public String productId;                //google 支付 productId
    public String compareProductId;
    private int divisor;

    /**
     * Its characters other than digits, ',' and '.' form the currency code, and its first
     * character decides whether that code goes before or after the number.
     */
    public String money;                    // 价格标签
    /**
     * Separate from googlePrice: only setPrice and getPrice touch it, equals and hashCode ignore
     * it, and toString does not print it.
     */
    private String price = "";
    public boolean isChecked;              // 是否是选中的产品
    public String introductoryMoney;        //早鸟价格
    /**
     * A non-empty value marks a free-trial offer; isDisCount, isFreeTrail and isFreeTrialProduct
     * read it.
     */
    public String free;
    /**
     * Passed to LanguageUtils.isNoFreeCurrency to turn off free-trial handling for some
     * currencies; equals and hashCode leave it out.
     */
    public String price_currency_code;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Store2Product)) return false;
        Store2Product product = (Store2Product) o;
        // Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        return isChecked == product.isChecked &&
                proType == product.proType && divisor == product.divisor &&
                id == product.id &&
                Double.compare(product.googlePrice, googlePrice) == 0 &&
                Double.compare(product.introductoryPrice, introductoryPrice) == 0 &&
                priceLoadFinish == product.priceLoadFinish && Objects.equals(productId, product.productId) && Objects.equals(compareProductId, product.compareProductId) && Objects.equals(money, product.money) && Objects.equals(introductoryMoney, product.introductoryMoney)
                && Objects.equals(free, product.free) && Objects.equals(subscribeProductTemplates, product.subscribeProductTemplates);

    }

    public String getDayPrice() {
        // Spreads googlePrice over 365 days and rounds half-up to two decimals: 29.99 / 365 =
        // 0.0822 gives "0.08", which becomes "$0.08" with money "$29.99".
        String p = String.format(Locale.ENGLISH, "%.2f", googlePrice / (365));
        String code = getMoneyCode();
        // With empty money the code is "" and moneyCodeFront returns true, so only the number is
        // returned.
        if (moneyCodeFront()) return code + p;
        else return p + code;
    }

    public int getDivisor() {
        return divisor;
    }

    public long getId() {
        return id;
    }

    public String getMoneyCode() {
        if (TextUtils.isEmpty(money)) return "";
        StringBuilder b = new StringBuilder();
        for (int i = 0, len = money.length(); i < len; i++) {
            char c = money.charAt(i);
            // Skips '0' to '9' (':' is the character after '9'), commas and dots, and keeps
            // everything else: "US$ 1,299.00" gives "US$ " with its trailing space.
            if (('0' <= c && c < ':') || c == ',' || c == '.') continue;
            else b.append(c);
        }
        return b.toString();
    }

    public String getMoneyStrByDiscount(float discount) {
        // Rounds googlePrice / discount half-up to two decimals: 59.99 / 12 gives "5.00". A
        // discount of 0 does not throw; float division yields Infinity or NaN, and those words are
        // formatted as the number.
        String result = String.format(Locale.ENGLISH, "%.2f", (googlePrice / discount));
        String code;
        if (!TextUtils.isEmpty(money)) {
            code = getMoneyCode();
            if (moneyCodeFront()) return code + result;
            else return result + code;
        }
        return result;
    }

    public String getMonthPriceString() {
        // "#.##" with RoundingMode.DOWN truncates to at most two decimals and drops trailing
        // zeros, using the default locale's decimal separator: 59.99 / 12 gives "4.99" where
        // getDayPrice-style rounding would give "5.00", and 60 / 12 gives "5".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        double gPrice = googlePrice / 12;
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        String p = decimalFormat.format(gPrice);
        String code = getMoneyCode();
        if (moneyCodeFront()) return code + p;
        else return p + code;
    }

    public String getPerCycleStr(Context context) {
        // Week is checked before month, so an id containing both words gets the week string; any
        // other id falls through to the year string.
        if (isWeekProduct()) {
            return context.getString(R.string.price_str_week);
        } else if (isMonthProduct()) {
            return context.getString(R.string.price_str_month);
        }
        return context.getString(R.string.price_str_year);
    }

    public String getPrice() {
        return price;
    }

    /**
     * 替换文本中的价格占位符
     * {p2} 有早鸟价格时替换为早鸟价格，其余占位符替换为原价
     * {xx/n} 表示价格除以 n
     */
    public String handlerPriceDesc(Store2Product p, String priceDesc) {
        // With no product, priceDesc is returned as is, with null turned into "". Prices and the
        // code come from p, but the code's position comes from this object's moneyCodeFront.
        if (p == null)
            return priceDesc == null ? "" : priceDesc;
        StringBuilder result = new StringBuilder(priceDesc == null ? "" : priceDesc);
        // Matches one brace pair with no nested braces inside, such as "{p1}" or "{p2/12}".
        Pattern pattern = Pattern.compile("\\{[^{}]+\\}");
        Matcher matcher = pattern.matcher(result);
        String findGroup, targetString, info;
        int splitCharIndex;
        double gPrice;
        float discount;
        // find(from) resets the matcher, so it rereads the StringBuilder after each replace and
        // resumes past text already inserted.
        int from = 0;
        while (matcher.find(from)) {
            discount = 1.0f;
            findGroup = matcher.group();
            splitCharIndex = findGroup.indexOf("/");   ///出现的位置
            // Any '/' splits the token into a name and a divisor: "{p1/12}" gives info "p1" and
            // discount 12. An unparsable divisor is logged and discount stays 1.
            if (splitCharIndex > 0) {
                ///替换折扣价
                info = findGroup.substring(1, splitCharIndex);
                targetString = findGroup.substring(splitCharIndex + 1);
                targetString = targetString.replace("}", "");
                try {
                    discount = Float.parseFloat(targetString);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                info = findGroup.substring(1, findGroup.length() - 1);
            }
            // Only "p2" switches to introductoryPrice, and only when that is above 0; every other
            // name, known or not, uses googlePrice.
            gPrice = "p2".equals(info) && p.introductoryPrice > 0 ? p.introductoryPrice : p.googlePrice;
            targetString = "";
            // The code is added only when the matching money string is non-empty, but the code
            // itself always comes from p.money, even for p2.
            if (!TextUtils.isEmpty("p2".equals(info) && p.introductoryPrice > 0 ? p.introductoryMoney : p.money)) {
                targetString = p.getMoneyCode();
            }
            // A zero price shows "--" with no currency code.
            if (gPrice == 0) {
                targetString = "--";
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                // Truncates like getMonthPriceString: googlePrice 59.99 with "{p1/12}" and money
                // "$59.99" becomes "$4.99".
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                String priceStr = String.format(Locale.getDefault(), "%s", decimalFormat.format(gPrice / discount));
                targetString = moneyCodeFront() ? targetString + priceStr : priceStr + targetString;
            }
            // Earlier identical tokens have already been replaced, so searching from the start
            // finds the current one.
            int start = result.indexOf(findGroup);
            int end = start + findGroup.length();
            result.replace(start, end, targetString);
            // Resumes just past the inserted text: replacing "{p1}" at index 5 with "$9.99"
            // continues the search at 10.
            from = start + targetString.length();
        }
        return result.toString();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps the two consistent.
        return Objects.hash(
                isChecked,
                productId,
                compareProductId,
                proType,
                divisor,
                id,
                money,
                googlePrice,
                introductoryMoney,
                free,
                introductoryPrice,
                priceLoadFinish,
                subscribeProductTemplates);
    }

    public boolean isDisCount() {
        // Depends only on the two strings, not on the numeric prices.
        return !TextUtils.isEmpty(introductoryMoney) || !TextUtils.isEmpty(free);
    }

    public boolean isFreeTrail() {
        // Also needs the SubscribeManager singleton to allow free trials, so the result can change
        // while this object stays the same.
        return SubscribeManager.getInstance().canShowFreeTrial() && !TextUtils.isEmpty(free) && !LanguageUtils.isNoFreeCurrency(price_currency_code);             ///为空或为不支持免费的货币时不展示免费标签
    }

    public boolean isFreeTrialProduct() {
        // Accepts two cases: a free string with a positive price, or no free string with a price
        // of 0 or less. Either case is then rejected for excluded currencies. Unlike isFreeTrail,
        // SubscribeManager is not consulted.
        if ((!TextUtils.isEmpty(free) && googlePrice > 0) || (TextUtils.isEmpty(free) && googlePrice <= 0)) {
            return !LanguageUtils.isNoFreeCurrency(price_currency_code);
        }
        return false;
    }

    public boolean isMonthProduct() {
        return productId != null && productId.contains("month");
    }

    public boolean isProPlus() {
        return proType == 1;
    }

    public boolean isWeekProduct() {
        return productId != null && productId.contains("week");
    }

    public boolean isYearProduct() {
        // Decided only by elimination, so a null productId also counts as yearly.
        return !isMonthProduct() && !isWeekProduct();
    }

    public boolean moneyCodeFront() {
        // "$9.99" puts the code in front and "9.99 €" puts it after; null or empty money also
        // returns true.
        if (money != null && money.length() > 0) {
            char c = money.charAt(0);
            return c < '0' || c > '9';
        }
        return true;
    }

    public void setDivisor(int divisor) {
        this.divisor = divisor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // googlePrice is printed under the label "price"; neither the price field nor
        // price_currency_code appears.
        return "Store2Product{" +
                "isChecked=" + isChecked +
                ", productId='" + productId + '\'' +
                ", compareProductId='" + compareProductId + '\'' +
                ", proType=" + proType +
                ", divisor=" + divisor +
                ", id=" + id +
                ", money='" + money + '\'' +
                ", price=" + googlePrice +
                ", introductoryMoney='" + introductoryMoney + '\'' +
                ", free='" + free + '\'' +
                ", introductoryPrice=" + introductoryPrice +
                ", priceLoadFinish=" + priceLoadFinish +
                ", subscribeProductTemplates=" + subscribeProductTemplates +
                '}';
    }

    /**
     * Page configuration attached to a product. equals and hashCode use the same fields: id,
     * price, the two type ints, productType and the text fields. Style colours, background,
     * official texts, media, video and sync are ignored.
     */
    public static final class Templates implements INonProguard, Serializable { // 会员配置数据
        public String regularText; // 订阅文案1

        public String priceText; // 订阅文案2
        public int priceTextType; // 订阅文案2的显示样式

        public String priceDesc; // 订阅文案3
        public String recoBanner; // 推荐语
        public int recoBannerType;

        public String productDesc; // 产品服务描述

        public String buttonText; // 订阅按钮文案
        public String subscribeDesc;

        private double price;

        public int productType;

        private String imgUrl;
        private String promotionDesc; // 促销文案
        private int id;

        private String priceTextStyleColor; // 价格的文字颜色
        private String buttonStyleType; // 按钮颜色样式
        private String buttonStyleColor; // 按钮颜色
        private String buttonTextStyleColor; // 按钮文字颜色

        private String backgroundMaterial;
        private String titleOfficial;
        private String official1;
        private String official2;
        private String buttonOfficial;
        private String mediaType;
        private String videoUrl;
        private boolean sync;   //同步数据的标识

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Templates)) return false;
            int id = this.id;
            Templates templates = (Templates) object;
            return id == templates.id && priceTextType == templates.priceTextType && recoBannerType == templates.recoBannerType && Double.compare(templates.price, this.price) == 0 && this.productType == templates.productType && Objects.equals(this.regularText, templates.regularText) && Objects.equals(this.priceText, templates.priceText) && Objects.equals(this.priceDesc, templates.priceDesc) && Objects.equals(this.recoBanner, templates.recoBanner) && Objects.equals(this.productDesc, templates.productDesc) && Objects.equals(this.buttonText, templates.buttonText) && Objects.equals(this.subscribeDesc, templates.subscribeDesc) && Objects.equals(this.imgUrl, templates.imgUrl) && Objects.equals(this.promotionDesc, templates.promotionDesc);
        }

        public String getBackgroundMaterial() {
            return backgroundMaterial;
        }

        public String getButtonOfficial() {
            return buttonOfficial;
        }

        public String getButtonStyleColor() {
            return buttonStyleColor;
        }

        public String getButtonStyleType() {
            return buttonStyleType;
        }

        public String getButtonTextStyleColor() {
            return buttonTextStyleColor;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMediaType() {
            return this.mediaType;
        }

        public String getOfficial1() {
            return official1;
        }

        public String getOfficial2() {
            return official2;
        }

        public double getPrice() {
            return price;
        }

        public String getPriceTextStyleColor() {
            return priceTextStyleColor;
        }

        public String getPromotionDesc() {
            return promotionDesc;
        }

        public boolean getSync() {
            return sync;
        }

        public String getTitleOfficial() {
            return titleOfficial;
        }

        public String getVideoUrl() {
            return this.videoUrl;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id,
                    regularText,
                    priceText,
                    priceTextType,
                    priceDesc,
                    recoBanner,
                    recoBannerType,
                    productDesc,
                    buttonText,
                    subscribeDesc,
                    price,
                    productType,
                    imgUrl,
                    promotionDesc);
        }

        public boolean isGradient() {
            // Exact, case-sensitive match, so a null buttonStyleType gives false.
            return "gradient".equals(buttonStyleType);
        }

        public boolean isProConfigEmpty() {
            // Only four fields are checked, so official2, mediaType or videoUrl can be set while
            // this still reports empty.
            return TextUtils.isEmpty(this.backgroundMaterial) && TextUtils.isEmpty(this.buttonOfficial) && TextUtils.isEmpty(this.official1) && TextUtils.isEmpty(this.titleOfficial);
        }

        public void setBackgroundMaterial(String target) {
            backgroundMaterial = target;
        }

        public void setButtonOfficial(String target) {
            buttonOfficial = target;
        }

        public void setButtonStyleColor(String target) {
            buttonStyleColor = target;
        }

        public void setButtonStyleType(String target) {
            buttonStyleType = target;
        }

        public void setButtonTextStyleColor(String target) {
            buttonTextStyleColor = target;
        }

        public void setId(int target) {
            id = target;
        }

        public void setImgUrl(String target) {
            imgUrl = target;
        }

        public void setMediaType(String target) {
            mediaType = target;
        }

        public void setOfficial1(String target) {
            official1 = target;
        }

        public void setOfficial2(String target) {
            official2 = target;
        }

        public void setPrice(double target) {
            price = target;
        }

        public void setPriceTextStyleColor(String target) {
            priceTextStyleColor = target;
        }

        public void setPromotionDesc(String target) {
            promotionDesc = target;
        }

        public void setSync(boolean target) {
            sync = target;
        }

        public void setTitleOfficial(String target) {
            titleOfficial = target;
        }

        public void setVideoUrl(String target) {
            videoUrl = target;
        }

        @Override
        public String toString() {
            // Leaves out the colour and button style fields, mediaType, videoUrl and sync.
            return "Templates{" +
                    "id=" + id +
                    ", regularText='" + regularText + '\'' +
                    ", priceText='" + priceText + '\'' +
                    ", priceTextType=" + priceTextType +
                    ", priceDesc='" + priceDesc + '\'' +
                    ", recoBanner='" + recoBanner + '\'' +
                    ", recoBannerType=" + recoBannerType +
                    ", productDesc='" + productDesc + '\'' +
                    ", buttonText='" + buttonText + '\'' +
                    ", subscribeDesc='" + subscribeDesc + '\'' +
                    ", price=" + price +
                    ", productType=" + productType +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", promotionDesc='" + promotionDesc + '\'' +
                    ", backgroundMaterial='" + backgroundMaterial + '\'' +
                    ", titleOfficial='" + titleOfficial + '\'' +
                    ", official1='" + official1 + '\'' +
                    ", official2='" + official2 + '\'' +
                    ", buttonOfficial='" + buttonOfficial + '\'' +
                    '}';
        }
    }
}
