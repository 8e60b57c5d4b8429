CREATE DATABASE IF NOT EXISTS visaapp;
CREATE USER IF NOT EXISTS 'visaapp'@'localhost' IDENTIFIED BY 'visaapp';
CREATE USER IF NOT EXISTS 'visaapp'@'127.0.0.1' IDENTIFIED BY 'visaapp';
GRANT ALL PRIVILEGES ON visaapp.* TO 'visaapp'@'localhost';
GRANT ALL PRIVILEGES ON visaapp.* TO 'visaapp'@'127.0.0.1';
USE visaapp;

CREATE TABLE IF NOT EXISTS birth (
    id INT AUTO_INCREMENT PRIMARY KEY,
    dob DATE,
    place VARCHAR(255),
    region VARCHAR(255),
    country VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS parents (
    id INT AUTO_INCREMENT PRIMARY KEY,
    fatherFN VARCHAR(255),
    fatherLN VARCHAR(255),
    fatherC VARCHAR(255),
    fatherA VARCHAR(255),
    motherFN VARCHAR(255),
    motherLN VARCHAR(255),
    motherC VARCHAR(255),
    motherA VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS profession (
    id INT AUTO_INCREMENT PRIMARY KEY,
    work VARCHAR(255),
    company VARCHAR(255),
    number VARCHAR(255),
    describework TEXT,
    year VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS traveld (
    id INT AUTO_INCREMENT PRIMARY KEY,
    destination VARCHAR(255),
    duration VARCHAR(255),
    reason TEXT
);
