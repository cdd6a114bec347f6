package com.lorlerel.lorlerel;

public class VoucherRecordItem {
    
    /** Voucher ID */
    String id;

    /** Voucher code */
    String code;
    
    /** Voucher value */
    String value;
    
    /** Voucher background image file name */
    String backgroundImageFileName;
    
    /** Voucher draw date */
    String drawDate;
    
    /** Voucher expiry date */
    String expiryDate;
    
    /** Voucher redemption date */
    String redemptionDate;
    
    /** Redeemed merchant code */
    String merchantCode;
    
    /** Redeemed merchant name */
    String merchantName;

}
