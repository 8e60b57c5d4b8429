/*
 * Starts JavaFX. Main hands control to launch, which calls start on the JavaFX thread. Start loads
 * hello-view.fxml from this class's package into a scene, titles the stage and shows it.
 */
package com.example.visaapp;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Opens the birth form, the first of the four forms.
 */
public class HelloApplication extends Application {
    @Override
    public void start(Stage stage) throws Exception {
        FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("hello-view.fxml"));
        // Any FXMLLoader failure propagates out of start, because start declares Exception.
        Scene scene = new Scene(fxmlLoader.load());
        stage.setTitle("Visa Registration Form");
        stage.setScene(scene);
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
