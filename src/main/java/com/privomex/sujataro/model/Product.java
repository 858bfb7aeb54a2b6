/*
 * A serializable product record that AddModelActivity writes under <category>/<uid>, and
 * EditModelActivity reads back through an Intent. The inventory maps each size to its price, and
 * the stock flag is 1 or 0 as the form writes it. quantity and the three selected fields describe
 * one buyer's choice. getSelectedPrice and getSelectedQuantity work that choice out from
 * selectedSize, and fall back to the stored fields or the base price.
 */
package com.privomex.sujataro.model;

import java.io.Serializable;
import java.util.Map;

public class Product implements Serializable {

    private String uid;
    private String product_name;
    private String description;
    private String category_name;
    private String image_url;
    /**
     * The base price as text; getSelectedPrice falls back to it when a chosen size matches nothing
     * and no selectedPrice is stored.
     */
    private String price;
    /**
     * AddModelActivity stores System.currentTimeMillis() here as a string.
     */
    private String created_at;
    /**
     * Size to price, with both as text, for example {"1 Kg":"40"}.
     */
    private Map<String, String> inventory;
    private int stock;
    /**
     * Starts at 1, so an item added without a quantity counts as one.
     */
    private int quantity = 1;
    private String selectedSize;
    private String selectedPrice;
    private String selectedQuantity;
    private String userId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Map<String, String> getInventory() {
        return inventory;
    }

    public void setInventory(Map<String, String> inventory) {
        this.inventory = inventory;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSelectedSize() {
        return selectedSize;
    }

    public void setSelectedSize(String selectedSize) {
        this.selectedSize = selectedSize;
    }

    public String getSelectedPrice() {
        // a detail screen names the chosen size in selectedSize alone, as "<size> Rs <price>" or as
        // an inventory size; that wins over a product row's earlier choice in selectedPrice
        if (selectedSize != null) {
            // "1 Kg Rs 40" has " Rs " at index 4, so the price is the text from index 8, "40".
            int rs = selectedSize.indexOf(" Rs ");
            if (rs >= 0) {
                return selectedSize.substring(rs + 4).trim();
            }
            // With inventory {"500 g":"22"} and selectedSize "500 g", the result is "22".
            if (inventory != null && inventory.containsKey(selectedSize)) {
                return inventory.get(selectedSize);
            }
            // A size that matches neither form, with no stored price, falls back to the base
            // price.
            if (selectedPrice == null) {
                return price;
            }
        }
        // With no size chosen, the stored selectedPrice is returned as it is, null included.
        return selectedPrice;
    }

    public void setSelectedPrice(String selectedPrice) {
        this.selectedPrice = selectedPrice;
    }

    public String getSelectedQuantity() {
        if (selectedSize != null) {
            // "1 Kg Rs 40" gives "1 Kg", the text before " Rs ".
            int rs = selectedSize.indexOf(" Rs ");
            if (rs >= 0) {
                return selectedSize.substring(0, rs);
            }
            // A plain size wins when it is an inventory key or when no quantity is stored;
            // otherwise the stored selectedQuantity is kept. For example, size "2 pack" with
            // stored quantity "3" that is not an inventory key returns "3".
            if (selectedQuantity == null || inventory != null && inventory.containsKey(selectedSize)) {
                return selectedSize;
            }
        }
        return selectedQuantity;
    }

    public void setSelectedQuantity(String selectedQuantity) {
        this.selectedQuantity = selectedQuantity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
