/**
 * Requires JavaFX, JDBC and MySQL connector; opening the package lets FXML inject private fields.
 */
module com.example.gym {
    requires javafx.controls;
    requires javafx.fxml;
    requires java.sql;
    requires mysql.connector.java;
    exports com.example.visaapp;
	opens com.example.visaapp to javafx.fxml;

}
