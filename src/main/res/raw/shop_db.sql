CREATE TABLE phonecode (name TEXT NOT NULL, code TEXT NOT NULL, phone_code TEXT NOT NULL);

CREATE TABLE currency (iso2_code TEXT NOT NULL, currency_symbol TEXT NOT NULL, currency_rate TEXT NOT NULL,
    currency TEXT NOT NULL, base_currency TEXT NOT NULL, currency_name TEXT NOT NULL);

CREATE TABLE address (id INTEGER PRIMARY KEY);

CREATE TABLE cart (id INTEGER PRIMARY KEY);

CREATE TABLE wishlist (id INTEGER PRIMARY KEY);

INSERT INTO phonecode (name, code, phone_code) VALUES
    ('Australia', 'AU', '61'),
    ('Canada', 'CA', '1'),
    ('France', 'FR', '33'),
    ('Germany', 'DE', '49'),
    ('India', 'IN', '91'),
    ('Italy', 'IT', '39'),
    ('Japan', 'JP', '81'),
    ('Netherlands', 'NL', '31'),
    ('Spain', 'ES', '34'),
    ('United Arab Emirates', 'AE', '971'),
    ('United Kingdom', 'GB', '44'),
    ('United States', 'US', '1');

INSERT INTO currency (iso2_code, currency_symbol, currency_rate, currency, base_currency, currency_name) VALUES
    ('US', '&#36;', '1', 'USD', 'USD', 'US Dollar'),
    ('GB', '&pound;', '0.79', 'GBP', 'USD', 'British Pound'),
    ('IN', '&#8377;', '83.30', 'INR', 'USD', 'Indian Rupee'),
    ('DE', '&euro;', '0.92', 'EUR', 'USD', 'Euro'),
    ('FR', '&euro;', '0.92', 'EUR', 'USD', 'Euro'),
    ('IT', '&euro;', '0.92', 'EUR', 'USD', 'Euro'),
    ('ES', '&euro;', '0.92', 'EUR', 'USD', 'Euro'),
    ('CA', 'C&#36;', '1.36', 'CAD', 'USD', 'Canadian Dollar'),
    ('AU', 'A&#36;', '1.52', 'AUD', 'USD', 'Australian Dollar'),
    ('AE', '&#1583;.&#1573;', '3.67', 'AED', 'USD', 'UAE Dirham'),
    ('JP', '&yen;', '151.50', 'JPY', 'USD', 'Japanese Yen'),
    ('NL', '&euro;', '0.92', 'EUR', 'USD', 'Euro');
