/*
 * Reads first name, last name, contact and address for a father and a mother, inserts them as one
 * row of the parents table, and on success replaces the content of display with the profession
 * page. submitButtonOnAction calls registerParents, while createProfession opens the profession
 * page in a new window without saving anything. A fresh connection is obtained from
 * DatabaseConnection on every submit and closed when the insert finishes.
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
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;

public class PersonalController implements Initializable {
    /**
     * Each of the eight fields below feeds one column of the parents insert; no value is checked
     * first, so an untouched field is inserted as an empty string.
     */
    @FXML
    private TextField fatherfirstname;
    @FXML
    private TextField fatherlastname;
    @FXML
    private TextField fathercontact;
    @FXML
    private TextField fatheraddress;
    @FXML
    private TextField motherfirstname;
    @FXML
    private TextField motherlastname;
    @FXML
    private TextField mothercontact;
    @FXML
    private TextField motheraddress;

    @FXML
    private Button submitButton;
    @FXML
    private Label successLabel;
    @FXML
    private BorderPane display;

    public void registerParents() {
        DatabaseConnection connectNow = new DatabaseConnection();
        Connection connectDB = connectNow.getConnection();
        String ffnText = fatherfirstname.getText();
        String flnText = fatherlastname.getText();
        String fcText = fathercontact.getText();
        String faText = fatheraddress.getText();
        String mfnText = motherfirstname.getText();
        String mlnText = motherlastname.getText();
        String mcText = mothercontact.getText();
        String maText = motheraddress.getText();

        String insertFields = "INSERT INTO parents(fatherFN,fatherLN,fatherC,fatherA,motherFN,motherLN,motherC,motherA) VALUES(";
        String insertValues = "?,?,?,?,?,?,?,?)";
        String insertToRegister = insertFields + insertValues;

        // A failure anywhere in the block, including a null connection, is caught below and shown
        // as unsuccessful; a non-null connection is closed on either path.
        try (connectDB) {
            // Parameter positions follow the column list in order, the father's four values at 1
            // to 4 and the mother's at 5 to 8, so reordering the columns requires reordering these
            // calls.
            PreparedStatement statement = connectDB.prepareStatement(insertToRegister);
            statement.setString(1, ffnText);
            statement.setString(2, flnText);
            statement.setString(3, fcText);
            statement.setString(4, faText);
            statement.setString(5, mfnText);
            statement.setString(6, mlnText);
            statement.setString(7, mcText);
            statement.setString(8, maText);
            statement.executeUpdate();
            // If profession.fxml fails to load after the insert, the catch replaces this text with
            // unsuccessful even though the row was written.
            successLabel.setText("successful");
            BorderPane pane = FXMLLoader.load(getClass().getResource("profession.fxml"));
            display.getChildren().setAll(pane);

        } catch (Exception e) {
            e.printStackTrace();
            e.getCause();
            successLabel.setText("unsuccessful");
        }
    }

    /**
     * Opens the profession page in its own 651 by 422 window; nothing is inserted here.
     */
    public void createProfession() {
        try {
            FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("profession.fxml"));
            Scene scene = new Scene(fxmlLoader.load(), 651, 422);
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
        registerParents();
    }
}
