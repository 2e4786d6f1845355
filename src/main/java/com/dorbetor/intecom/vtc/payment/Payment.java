/*
 * Declares an empty payment class with no fields or methods.
 */
package com.dorbetor.intecom.vtc.payment;

public class Payment {
}
