/*
 * Receives the ProductInfo tapped in the product dialog.
 */
package com.tordalia.app.ui.dialog;

public interface ProductSelectListener {
    void onProductSelected(ProductInfo product);
}
