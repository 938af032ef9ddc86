/*
 * Holds one product's id, name and displacement text, together with the dialog that created it.
 */
package com.tordalia.app.ui.dialog;

public class ProductInfo {
    public ProductInfo(ProductSelectDialog productSelectDialog) {
        owner = productSelectDialog;
    }

    public String productId;
    public String productName;
    public String displacement;
    final ProductSelectDialog owner;
}
