/*
 * Inserts destination, duration and reason into the traveld table and reports completion in
 * successLabel, staying on the same page. submitButtonOnAction runs registerTravel, and
 * logoutButtonOnAction replaces the content of display with the start page loaded from
 * hello-view.fxml.
 */
package com.example.visaapp;

import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;

public class TravelController implements Initializable {
    @FXML
    private TextField destinationTextField;
    @FXML
    private TextField durationTextField;
    @FXML
    private TextArea reasonTextArea;

    @FXML
    private Button submitButton;
    @FXML
    private BorderPane display;
    /**
     * Shows either the completion message or unsuccessful after a submit.
     */
    @FXML
    private Label successLabel;

    public void registerTravel() {
        DatabaseConnection connectNow = new DatabaseConnection();
        Connection connectDB = connectNow.getConnection();
        String destination = destinationTextField.getText();
        String duration= durationTextField.getText();
        String reason= reasonTextArea.getText();

        String insertFields = "INSERT INTO traveld(destination,duration,reason) VALUES(";
        String insertValues = "?,?,?)";
        String insertToRegister = insertFields + insertValues;

        // Unlike the earlier pages, success loads no next page, so the completion message stays
        // visible; the connection is closed when the block ends.
        try (connectDB) {
            PreparedStatement statement = connectDB.prepareStatement(insertToRegister);
            statement.setString(1, destination);
            statement.setString(2, duration);
            statement.setString(3, reason);
            statement.executeUpdate();
            successLabel.setText("Congratulations,successfully completed visa application");
        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
            successLabel.setText("unsuccessful");
        }
    }

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {

    }

    public void submitButtonOnAction(ActionEvent event) {
        registerTravel();
    }

    /**
     * A load error is not caught here; an IOException propagates out of the handler.
     */
    public void logoutButtonOnAction(ActionEvent actionEvent) throws IOException {
        BorderPane pane = FXMLLoader.load(getClass().getResource("hello-view.fxml"));
        display.getChildren().setAll(pane);
    }
}
