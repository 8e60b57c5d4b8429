/*
 * Builds a JDBC URL for a MySQL server on localhost port 3306 and opens a connection with fixed
 * credentials. If DriverManager throws, it prints the stack trace and returns null.
 */
package com.example.visaapp;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens a connection to the visaapp database that schema.sql creates.
 */
public class DatabaseConnection {
    public Connection getConnection() {
        String databaseName = "visaapp";
        String databaseUser = "visaapp";
        String databasePassword = "visaapp";
        String url = "jdbc:mysql://localhost:3306/" + databaseName;
        // Stays null when the try block throws, so callers must handle a null connection.
        Connection databaseLink = null;

        try {
            databaseLink = DriverManager.getConnection(url, databaseUser, databasePassword);
        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
        }
        return databaseLink;
    }
}
