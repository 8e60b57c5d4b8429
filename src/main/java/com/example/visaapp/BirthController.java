/*
 * Collects a date of birth and a place, region and country from an FXML form, writes them as one
 * row of the birth table, and on success swaps the personal-details page into the same window.
 * submitButtonOnAction is the entry point and calls registerBirth, which opens a connection, runs
 * a parameterized insert and then replaces the content of display. createPersonal instead opens
 * the personal page in a separate window and saves nothing.
 */
package com.example.visaapp;

import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

public class BirthController implements Initializable {
    @FXML
    private TextField placeTextField;
    @FXML
    private TextField regionTextField;
    @FXML
    private TextField countryTextField;
    @FXML
    private DatePicker datep;

    @FXML
    private Button submitButton;
    @FXML
    private Label successLabel;
    /**
     * Container whose children are replaced by the next page, so navigation happens inside the
     * current window rather than in a new one.
     */
    @FXML
    private BorderPane display;


    public void registerBirth() {
        DatabaseConnection connectNow = new DatabaseConnection();
        Connection connectDB = connectNow.getConnection();
        String place = placeTextField.getText();
        String region = regionTextField.getText();
        String country = countryTextField.getText();
        String insertFields = "INSERT INTO birth(dob,place,region,country) VALUES(";
        String insertValues = "?,?,?,?)";
        String insertToRegister = insertFields + insertValues;

        // The connection is closed when the block exits, whether the insert succeeds or throws; a
        // null connection skips the close but fails at prepareStatement and lands in the catch.
        try (connectDB) {
            // Inside the try, so an unpicked date is reported like a failed insert.
            String dob = datep.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            PreparedStatement statement = connectDB.prepareStatement(insertToRegister);
            // For example, a picked date of 5 March 1990 is stored as the string 1990-03-05.
            statement.setString(1, dob);
            statement.setString(2, place);
            statement.setString(3, region);
            statement.setString(4, country);
            statement.executeUpdate();
            // The label is set before the next page loads, so if loading personal.fxml throws, the
            // catch overwrites it with unsuccessful although the row is already inserted.
            successLabel.setText("successful");
            BorderPane pane = FXMLLoader.load(getClass().getResource("personal.fxml"));
            display.getChildren().setAll(pane);

        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
            successLabel.setText("unsuccessful");
        }
    }

    /**
     * Shows the personal page in a new 619 by 414 window; a load error is only printed.
     */
    public void createPersonal() {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("personal.fxml"));
            Scene scene = new Scene(fxmlLoader.load(), 619, 414);
            Stage stage = new Stage();
            stage.setTitle("Visa Registration Form");
            stage.setScene(scene);
            stage.show();
        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
        }
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {

    }

    public void submitButtonOnAction(ActionEvent event) {
        registerBirth();
    }
}
