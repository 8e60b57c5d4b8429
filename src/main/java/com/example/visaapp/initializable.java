package com.example.visaapp;

import java.net.URL;
import java.util.ResourceBundle;

/**
 * Each form controller implements this; it declares only the URL and ResourceBundle initialize
 * hook.
 */
public interface initializable {
    void initialize(URL url, ResourceBundle resourceBundle);
}
