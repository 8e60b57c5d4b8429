/*
 * Entry point that hands the command-line arguments straight to HelloApplication.
 */
package com.example.visaapp;

public class Main {
    public static void main(String[] args) {
        HelloApplication.main(args);
    }
}
