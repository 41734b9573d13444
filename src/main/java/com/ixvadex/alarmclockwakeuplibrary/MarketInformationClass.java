/*
 * Serializable record for one market item. It holds the item's category, menu and layout
 * placement, its purchase and download state, price, thumbnail and content type, and the file name
 * and folder of its content. Every instance field is reached only through its plain getter and
 * setter, with no validation or logic between them. Instances start with empty strings for text
 * fields, false or zero for most other fields, and isItemInApk set to true.
 */
package com.ixvadex.alarmclockwakeuplibrary;

import java.io.Serializable;

public class MarketInformationClass implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable after compatible field changes; changing it
     * makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;

    private int creatorVersionCode;
    private int itemCategoryId;
    /**
     * Defaults to an empty string rather than null, as fileName and fileFolder do.
     */
    private String itemInfo = "";
    private int menuType;

    private boolean isItemAddedToFragment;
    private int fragmentPageNumber;
    private int layoutId;

    private boolean isItemPurchased;
    private int itemId;
    private float itemPrice;
    private int itemThumbnailId;
    private int itemContentType;

    private boolean isItemDownloaded;
    /**
     * Starts true, unlike the other boolean flags, which start false.
     */
    private boolean isItemInApk = true;
    /**
     * Starts null, since no default is assigned.
     */
    private String itemThumbnailUri;

    /**
     * These three static ints are not final, so any code can reassign them. As static fields they
     * are never part of an instance's serialized form.
     */
    public static int itemContainsNone = 0;
    public static int itemContainsWeather = 1;
    public static int itemContainsLocation = 2;

    private String fileName = "";
    private String fileFolder = "";

    public boolean isItemInApk() {
        return isItemInApk;
    }

    public void setItemInApk(boolean isItemInApk) {
        this.isItemInApk = isItemInApk;
    }

    /**
     * Leaves every field at its declared default; the return statement has no effect.
     */
    public MarketInformationClass() {
        return;
    }

    public int getItemContentType() {
        return itemContentType;
    }

    public void setItemContentType(int itemContentType) {
        this.itemContentType = itemContentType;
    }

    public int getCreatorVersionCode() {
        return creatorVersionCode;
    }

    public void setCreatorVersionCode(int creatorVersionCode) {
        this.creatorVersionCode = creatorVersionCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileFolder() {
        return fileFolder;
    }

    public void setFileFolder(String fileFolder) {
        this.fileFolder = fileFolder;
    }

    public boolean isItemDownloaded() {
        return isItemDownloaded;
    }

    public void setItemDownloaded(boolean isItemDownloaded) {
        this.isItemDownloaded = isItemDownloaded;
    }

    public String getItemThumbnailUri() {
        return itemThumbnailUri;
    }

    public void setItemThumbnailUri(String itemThumbnailUri) {
        this.itemThumbnailUri = itemThumbnailUri;
    }

    public int getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(int itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public boolean isItemAddedToFragment() {
        return isItemAddedToFragment;
    }

    public void setItemAddedToFragment(boolean isItemAddedToFragment) {
        this.isItemAddedToFragment = isItemAddedToFragment;
    }

    public int getFragmentPageNumber() {
        return fragmentPageNumber;
    }

    public void setFragmentPageNumber(int fragmentPageNumber) {
        this.fragmentPageNumber = fragmentPageNumber;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public boolean isItemPurchased() {
        return isItemPurchased;
    }

    public void setItemPurchased(boolean isItemPurchased) {
        this.isItemPurchased = isItemPurchased;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public float getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(float itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getItemThumbnailId() {
        return itemThumbnailId;
    }

    public void setItemThumbnailId(int itemThumbnailId) {
        this.itemThumbnailId = itemThumbnailId;
    }
}
