package pay.order;

/**
 * The pack screen's price line: the pack's price, its original price, the saving and the pay
 * button's text. The empty state (no pack chosen yet) holds nulls.
 */
public class PayOrderState {
    public String nowPrice;
    public String originPrice;
    public String discount;
    public String payText;

    public PayOrderState() {
    }

    public PayOrderState(String nowPrice, String originPrice, String discount, String payText) {
        this.nowPrice = nowPrice;
        this.originPrice = originPrice;
        this.discount = discount;
        this.payText = payText;
    }
}
