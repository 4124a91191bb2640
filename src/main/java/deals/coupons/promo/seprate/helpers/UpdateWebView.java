package deals.coupons.promo.seprate.helpers;

/**
 * Sticky event that carries a new search query to every search tab.
 */
public class UpdateWebView {
    public final String query;

    public UpdateWebView(String query) {
        this.query = query;
    }
}
