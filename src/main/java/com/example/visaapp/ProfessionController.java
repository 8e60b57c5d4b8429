/*
 * Stores a job title, company, a number, a free-text description and a year as one row of the
 * profession table, then swaps the travel page into display. submitButtonOnAction triggers
 * registerProfession, and createTravel opens the travel page in a separate window instead. All
 * five values are bound as strings, so number and year are stored as typed, without parsing.
 */
package com.example.visaapp;

import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

public class ProfessionController implements Initializable {
    @FXML
    private TextField workTextField;
    @FXML
    private TextField companyTextField;
    @FXML
    private TextField numberTextField;
    @FXML
    private TextField yearTextField;

    @FXML
    private Button submitButton;
    @FXML
    private Label successLabel;
    /**
     * Multi-line description, inserted into the describework column.
     */
    @FXML
    private TextArea describeTextArea;
    @FXML
    private BorderPane display;


    public void registerProfession() {
        DatabaseConnection connectNow = new DatabaseConnection();
        Connection connectDB = connectNow.getConnection();
        String work = workTextField.getText();
        String company= companyTextField.getText();
        String number= numberTextField.getText();
        String describe = describeTextArea.getText();
        String year = yearTextField.getText();

        String insertFields = "INSERT INTO profession(work,company,number,describework,year) VALUES(";
        String insertValues = "?,?,?,?,?)";
        String insertToRegister = insertFields + insertValues;

        // Parameters are bound by position: describe goes fourth and year fifth, matching the
        // column order rather than the order in which the fields were read.
        try (connectDB) {
            PreparedStatement statement = connectDB.prepareStatement(insertToRegister);
            statement.setString(1, work);
            statement.setString(2, company);
            statement.setString(3, number);
            statement.setString(4, describe);
            statement.setString(5, year);
            statement.executeUpdate();
            // If travel.fxml fails to load after the insert, the catch replaces successful with
            // unsuccessful although the row was written.
            successLabel.setText("successful");
            BorderPane pane = FXMLLoader.load(getClass().getResource("travel.fxml"));
            display.getChildren().setAll(pane);

        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
            successLabel.setText("unsuccessful");
        }
    }

    /**
     * Shows the travel page in a new 623 by 433 window without saving the form.
     */
    public void createTravel() {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("travel.fxml"));
            Scene scene = new Scene(fxmlLoader.load(), 623, 433);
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
        registerProfession();
    }
}
