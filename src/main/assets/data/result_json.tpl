{"cardnumber":"%s","validdate":"%s","pos":"%s"}
