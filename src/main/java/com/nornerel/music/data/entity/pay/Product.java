package com.nornerel.music.data.entity.pay;

/**
 * A product to buy.
 */
public class Product {
}
